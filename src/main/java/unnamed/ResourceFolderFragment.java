/*
 * Lists the device's albums and lets a tap choose the current folder. The view model is taken from
 * the activity, so the folder it holds is shared with anything else that asks the same activity
 * for FolderViewModel. onCreateView builds the list and its click handler, onViewCreated rebuilds
 * the entries each time the album list changes, and close removes the panel with a slide.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.video.status.maker.R;

import java.util.ArrayList;
import java.util.List;

import defpackage.MediaSelectActivity;

/**
 * The media picker's album panel: the device's albums of the picker's kind, the shown one
 * marked. Tapping one makes it FolderViewModel's current folder.
 */
public class ResourceFolderFragment extends Fragment {
    private FolderViewModel viewModel;
    private HomeMaterialAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, not to this fragment, so the chosen folder stays after the panel
        // is removed.
        viewModel = new ViewModelProvider(requireActivity()).get(FolderViewModel.class);
        adapter = new HomeMaterialAdapter((BaseActivity) requireActivity(), false);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<?, ?> baseAdapter, View view, int position) {
                // Only album entries change the folder; a tap on any other data does nothing.
                Object data = adapter.getItem(position).getData();
                if (data instanceof Album) {
                    viewModel.getCurrentFolder().setValue((Album) data);
                }
            }
        });
        // A plain vertical list built in code, with an opaque white background.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.folder_list);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // A video picker lists the video albums, any other the photo albums.
        boolean video = requireActivity() instanceof MediaSelectActivity && ((MediaSelectActivity) requireActivity()).getMediaType() == 2;
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and
        // resume with a new view.
        viewModel.getAlbums(requireContext(), video ? TemplateType.VIDEO : TemplateType.IMAGE).observe(getViewLifecycleOwner(), albums -> {
            // The current folder is read only when albums arrive, so choosing another folder later
            // leaves the marks as they are until the next album update.
            Album current = viewModel.getCurrentFolder().getValue();
            List<ListEntry> entries = new ArrayList<>();
            for (int i = 0; i < albums.size(); i++) {
                Album album = albums.get(i);
                // The first album, "All", is the one shown before any is chosen.
                album.setSelected(current == null ? i == 0 : album.getName().equals(current.getName()));
                entries.add(new ListEntry(ListEntry.ListEntryType.Album_List, 1, album));
            }
            adapter.setList(entries);
        });
    }

    /**
     * Slides the panel out and removes it.
     */
    public void close() {
        // Removal plays the slide-out animation. Committing with state loss lets this run even
        // after the activity has saved its state.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.rs_slide_in_from_top, R.anim.rs_slide_out_to_top)
                .remove(this)
                .commitAllowingStateLoss();
    }
}
