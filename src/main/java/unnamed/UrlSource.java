/*
 * Holds a titled, insertion-ordered map of URLs with a current position, plus headers and a
 * default flag. Lookups by position walk the map's keys in insertion order, and getCurrentKey and
 * getCurrentValue read the entry at index.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class UrlSource {
    public String title;
    public boolean isDefault;
    public HashMap<String, String> headers;
    public int index;
    public LinkedHashMap urls;

    public UrlSource(LinkedHashMap urls, String title) {
        this.urls = new LinkedHashMap<>();
        this.title = "";
        this.headers = new HashMap<String, String>();
        this.isDefault = false;
        // Entries are copied into this object's own map, so later changes to the passed map do not
        // show here.
        this.urls.clear();
        this.urls.putAll(urls);
        this.title = title;
        this.index = 0;
    }

    public UrlSource(String defaultUrl, String title) {
        this.urls = new LinkedHashMap<>();
        this.title = "";
        this.headers = new HashMap<String, String>();
        this.isDefault = false;
        // Stored as the only entry, so position 0 resolves to this URL.
        this.urls.put("URL_KEY_DEFAULT", defaultUrl);
        this.title = title;
        this.index = 0;
    }

    /**
     * Copies only the URLs and title; headers, isDefault and index come back at their initial
     * values, with index 0.
     */
    public UrlSource copy() {
        LinkedHashMap urls = new LinkedHashMap<>();
        urls.putAll(this.urls);
        return new UrlSource(urls, this.title);
    }

    public Object getCurrentKey() {
        return this.getKeyAt(this.index);
    }

    public Object getCurrentValue() {
        return this.getValueAt(this.index);
    }

    /**
     * Walks the keys up to the nth; a negative or too large n returns null. For example, with keys
     * a and b, n 1 gives b and n 2 gives null.
     */
    public String getKeyAt(int n) {
        final Set keySet = this.urls.keySet();
        final Iterator iterator = keySet.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            final Object key = iterator.next();
            if (count == n) {
                return key.toString();
            }
            ++count;
        }
        return null;
    }

    public Object getValueAt(int n) {
        final Set keySet = this.urls.keySet();
        final Iterator iterator = keySet.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            final Object o = iterator.next();
            if (count == n) {
                return this.urls.get(o);
            }
            ++count;
        }
        return null;
    }
}
