package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The media picker's pages: 0 the photos, 1 the videos of the folder shown.
 */
public final class FolderTabs {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Fragment getTab(int position) {
            return MediaGridFragment.newInstance(position == 0 ? TemplateType.IMAGE : TemplateType.VIDEO);
        }
    }
}
