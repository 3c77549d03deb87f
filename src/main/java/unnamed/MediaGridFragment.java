/*
 * Shows a three-column grid of media for one TemplateType, passed in its arguments as the enum
 * ordinal. It shares the activity's FolderViewModel, so the picker activity and all its pages see
 * the same albums, current folder and selected item. The grid is rebuilt whenever the album list
 * or the current folder changes, and each rebuild keeps only the folder items that match this
 * page's kind.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.video.status.maker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the media picker: the photos or the videos of the folder shown, three a row. Tapping
 * one hands it to the activity through FolderViewModel.getSelectedMedia.
 */
public class MediaGridFragment extends Fragment {
    private FolderViewModel viewModel;
    private HomeMaterialAdapter adapter;
    private TemplateType type;

    public static MediaGridFragment newInstance(TemplateType type) {
        MediaGridFragment fragment = new MediaGridFragment();
        Bundle args = new Bundle();
        // The ordinal is read back in onCreateView, so reordering TemplateType's constants would
        // make saved arguments resolve to a different type.
        args.putInt("TYPE", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = TemplateType.values()[requireArguments().getInt("TYPE")];
        viewModel = new ViewModelProvider(requireActivity()).get(FolderViewModel.class);
        // The cast requires the hosting activity to be a BaseActivity, or a ClassCastException is
        // thrown.
        adapter = new HomeMaterialAdapter((BaseActivity) requireActivity(), false);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, ?> baseAdapter, View view, int position) {
                // A tap on a row whose data is not a MediaItem is ignored.
                Object data = adapter.getItem(position).getData();
                if (data instanceof MediaItem) {
                    viewModel.getSelectedMedia().setValue((MediaItem) data);
                }
            }
        });
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Both observers end in show. The albums observer re-reads the current folder, so a folder
        // that was chosen before the albums loaded is still the one shown.
        viewModel.getAlbums(requireContext(), type).observe(getViewLifecycleOwner(), albums -> show(viewModel.getCurrentFolder().getValue()));
        viewModel.getCurrentFolder().observe(getViewLifecycleOwner(), this::show);
    }

    /**
     * Shows the folder's media of this page's kind; with no folder chosen yet, all of them.
     */
    private void show(Album folder) {
        List<Album> albums = viewModel.getAlbums(requireContext(), type).getValue();
        // With no folder set, the first album in the list is used; with no albums yet, nothing is
        // added and the grid stays empty.
        if (folder == null && albums != null && !albums.isEmpty()) {
            folder = albums.get(0);
        }
        ListEntry.ListEntryType rowType = type == TemplateType.IMAGE ? ListEntry.ListEntryType.Select_Media_Pic : ListEntry.ListEntryType.Select_Media_Video;
        List<ListEntry> entries = new ArrayList<>();
        if (folder != null) {
            for (MediaItem item : folder.getItems()) {
                // An item is kept when the extension test agrees with the page: the image page
                // keeps only photo paths and other pages keep only non-photo paths. For example,
                // clip.mp4 goes to the video page and pic.JPG to the image page.
                if (MediaFileUtils.isImageFile(item.getPath()) == (type == TemplateType.IMAGE)) {
                    entries.add(new ListEntry(rowType, 1, item));
                }
            }
        }
        // An empty folder produces an empty list, which clears the grid rather than leaving the
        // old rows.
        adapter.setList(entries);
    }
}
