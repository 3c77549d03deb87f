package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The media picker's state shared by its pages and its folder panel: the device's albums of each
 * kind, the folder shown, and the media last tapped.
 */
public class FolderViewModel extends ViewModel {
    private final Map<TemplateType, MutableLiveData<List<Album>>> albums = new EnumMap<>(TemplateType.class);
    private final MutableLiveData<Album> currentFolder = new MutableLiveData<>();
    private final MutableLiveData<MediaItem> selectedMedia = new MutableLiveData<>();

    public MutableLiveData<Album> getCurrentFolder() {
        return currentFolder;
    }

    public MutableLiveData<MediaItem> getSelectedMedia() {
        return selectedMedia;
    }

    /**
     * The albums of the kind, read from MediaStore in the background on the first call.
     */
    public MutableLiveData<List<Album>> getAlbums(Context context, final TemplateType type) {
        MutableLiveData<List<Album>> data = albums.get(type);
        if (data == null) {
            final MutableLiveData<List<Album>> loaded = new MutableLiveData<>();
            albums.put(type, loaded);
            final Context appContext = context.getApplicationContext();
            BackgroundTask.execute(new BackgroundTask.Callback() {
                @Override
                public void doInBackground() {
                    loaded.postValue(MediaAlbums.Companion.loadAlbums(appContext, type));
                }
            });
            data = loaded;
        }
        return data;
    }
}
