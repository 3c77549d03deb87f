/*
 * Activity where the user fills a row of template media slots from device folders, then returns
 * the chosen clips to its caller. onCreate reads the launch extras that Launcher writes, and
 * onPostCreate builds one slot per template item, prefilled from the default media by index, and
 * wires the folder, tab and click handlers. A media tap arrives on the view model's selected-media
 * stream and passes an image palette check. It then goes into a crop or trim screen, or straight
 * into the slot at selectedPosition, after which the cursor advances; crop and trim results come
 * back through onActivityResult. selectedPosition is the shared cursor that every placement, edit
 * and redraw reads. The next button builds one scene per slot off the main thread and finishes
 * with the clip and scene lists as the result.
 */
package defpackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelledex.video.status.maker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.PaletteRequest;
import unnamed.TemplateType;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogUtils;
import unnamed.PaletteListener;
import unnamed.AdItem;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import unnamed.BaseItem;
import unnamed.FilterItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.FolderViewModel;
import unnamed.BaseActivity;
import unnamed.ImageGroup;
import unnamed.ResourceFolderFragment;
import androidx.lifecycle.ViewModelProvider;
import unnamed.MediaFileUtils;
import unnamed.ImageMediaItem;
import unnamed.FolderTabs;
import unnamed.ViewUtils;
import unnamed.VideoGroup;
import unnamed.MediaSelectBinding;
import unnamed.VideoMediaItem;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ItemClickListener;
import unnamed.LoadingDialog;
import kotlin.Unit;
import unnamed.AnalyticsTracker;
import unnamed.VirtualVideoComposer;
import unnamed.MediaClip;
import unnamed.ActivityUtils;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Observer;
import androidx.palette.graphics.Palette;
import unnamed.HomeMaterialAdapter;
import unnamed.Album;
import unnamed.SelectedMediaItem;
import kotlin.collections.CollectionsKt;
import unnamed.SceneItem;
import unnamed.BackgroundTask;
import unnamed.MediaItem;
import unnamed.TemplateItem;
import unnamed.ListEntry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import unnamed.MediaTabAdapter;
import androidx.fragment.app.FragmentManager;

public final class MediaSelectActivity extends BaseActivity {
    /**
     * Single shared launcher; the DefaultConstructorMarker overload only chains to the no-argument
     * constructor.
     */
    public static final Launcher LAUNCHER = new Launcher(null);

    /**
     * Assigned in onCreate; every later access goes through a null check that throws an
     * uninitialized-property exception, so methods touching views must not run before onCreate.
     */
    public MediaSelectBinding binding;

    /**
     * Clips that prefill slots, matched to template items by index in onPostCreate; replaced by
     * the "dm" extra in onCreate.
     */
    public ArrayList<MediaClip> defaultMedia;

    /**
     * Loading dialog for the next-button task; it is dismissed and cleared when the task ends, and
     * dismissed in onDestroy if still showing.
     */
    public LoadingDialog progressDialog;

    /**
     * The folder panel fragment while it is open; null after hideFolderPanel, and reused from the
     * fragment manager by tag in showFolderPanel.
     */
    public ResourceFolderFragment resourceFolderFragment;

    /**
     * Built once by setupTabs; a non-null value makes later setupTabs calls skip adding fragments.
     */
    public MediaTabAdapter tabAdapter;

    /**
     * Request code that tags trim results in onActivityResult, where they are told apart from the
     * crop library's own request code.
     */
    public final int trimRequestCode = 524;

    /**
     * 1 selects images with a Photo tab, 2 selects videos with a Video tab, and 3 gives both tabs
     * with the tab strip shown; read from the "ty" extra.
     */
    public int mediaType = 1;

    /**
     * Template media description whose image or video group supplies one slot per item.
     */
    public AdItem adItem;

    /**
     * Cursor into the adapter's slot list: the slot the next placement fills, the slot whose base
     * item decides which editor opens, and the scroll target of refreshChooseGrid.
     */
    public int selectedPosition;

    /**
     * Read from the "op" extra; only onSelectionChanged tests it.
     */
    public boolean opEnabled;

    /**
     * Path of the image sent to cropping, kept so the cropped result is labelled with its source;
     * reset to empty once a crop result with output is handled.
     */
    public String croppedSourcePath = "";

    /**
     * Created on the first getViewModel call and scoped to this activity through
     * ViewModelProvider.
     */
    public final Lazy viewModelHolder = LazyKt.lazy(new ViewModelSupplier());

    /**
     * Adapter built on the first getAdapter call and shared by the slot strip, placement, counting
     * and the next button.
     */
    public final Lazy adapterHolder = LazyKt.lazy(new AdapterSupplier());

    /**
     * Controls the bottom layout's visibility; comes from the "sb" extra, default true.
     */
    public boolean showBottomBar = true;

    /**
     * When false, checkImageThen skips the palette check for every item.
     */
    public boolean validateImages = true;

    public MediaSelectActivity() {
        // Starts empty so the field is never null before onCreate replaces it with the intent's
        // list.
        this.defaultMedia = new ArrayList<MediaClip>();
    }

    /**
     * The first call builds the adapter through AdapterSupplier; later calls return the same
     * instance.
     */
    public final HomeMaterialAdapter getAdapter() {
        return (HomeMaterialAdapter) this.adapterHolder.getValue();
    }

    public final FolderViewModel getViewModel() {
        return (FolderViewModel) this.viewModelHolder.getValue();
    }

    // Appends the entry when selectedPos is -1, otherwise replaces the slot at selectedPos.
    public final void addMediaToList(int selectedPos, BaseItem baseItem, MediaClip mediaObject) {
        // Each slot pairs the template's base item with the chosen clip, which may be null for an
        // empty slot. Example: position 2 on a 4-slot list replaces entry 2 in place and redraws
        // only that row, while -1 grows the list to 5.
        SelectedMediaItem selectedMediaItem = new SelectedMediaItem(mediaObject, baseItem);
        if (selectedPos == -1) {
            getAdapter().addData(Collections.singletonList(new ListEntry(ListEntry.ListEntryType.Selected_Media, 1, selectedMediaItem)));
        } else {
            getAdapter().getData().set(selectedPos, new ListEntry(ListEntry.ListEntryType.Selected_Media, 1, selectedMediaItem));
            getAdapter().notifyItemChanged(selectedPos);
        }
    }

    public final void addMediaFromPath(String path, String label) {
        try {
           // A path that no longer exists is rejected with a toast before any slot or the cursor
           // changes.
           File file=new File(path);
            if (!file.exists()){
                ActivityUtils.showToast(this, "Sorry, This image no longer available. Please use other image.");
                return;
            }
            MediaClip mediaClip = new MediaClip(this, path);
            mediaClip.setLabel(label);
            // Advance the cursor one slot but clamp it at the last slot. Example: with 3 slots and
            // cursor 2 it becomes 3, the check 3 < 4 holds, so it drops back to 2 and the last
            // slot is filled again next time.
            int i = this.selectedPosition;
            this.selectedPosition = i + 1;
            if (getAdapter().getItemCount() < this.selectedPosition + 1) {
                this.selectedPosition--;
            }
            // The base item is read from the slot being filled, the old cursor i, before the new
            // entry replaces it.
            Object data = getAdapter().getItem(i).getData();
            SelectedMediaItem selectedMediaItem = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
            // Throws if the slot holds no SelectedMediaItem; the catch below turns that, and any
            // other failure, into a generic toast.
            Intrinsics.checkNotNull(selectedMediaItem);
            addMediaToList(i, selectedMediaItem.getBaseItem(), mediaClip);
            // The new cursor row is redrawn so its selected state shows; when the cursor was
            // clamped it equals i, which addMediaToList already redrew.
            if (i != this.selectedPosition) {
                getAdapter().notifyItemChanged(this.selectedPosition);
            }
            onSelectionChanged();
            // Scrolls the slot strip so the new cursor slot is in view.
            refreshChooseGrid();
        } catch (Exception unused) {
            ActivityUtils.showToast(this, R.string.sorry_somethin_went_wrong);
        }
   }

   // Images are checked by their palette first; too few swatches means the image is rejected.
   public final void checkImageThen(final MediaItem media, final Function0<Unit> callback) {
       // The palette check runs only when validation is on and the path is an image file;
       // otherwise the callback fires at once.
       if (!validateImages||!MediaFileUtils.isImageFile(media.getPath())) {
           callback.invoke();
       } else {
           // The palette result reaches onGenerated below through the listener attached to this
           // load request.
           com.bumptech.glide.RequestBuilder<Drawable> request = getStorage().load(media.getUri());
           PaletteListener<Drawable> paletteListener = PaletteListener.fromUrl(media.getPath());
           paletteListener.setCallback(new PaletteRequest.Callback() {
               @Override
               public final void onGenerated(Palette it) {
                   // A null palette lets the callback run. Only a palette with two or fewer
                   // swatches stops it: for example, 2 swatches shows the dialog and the callback
                   // never runs, while 3 lets it through.
                   if (it != null) {
                       List<Palette.Swatch> swatches = it.getSwatches();
                       Intrinsics.checkNotNullExpressionValue(swatches, "it.swatches");
                       if (swatches.size() <= 2) {
                           DialogUtils.showDialogWithDefaults(MediaSelectActivity.this, null, "We are sorry!! Please select other image.", "Ok", null, null, null, false, 120, null);
                           return;
                       }
                       callback.invoke();
                       return;
                   }
                   callback.invoke();
               }
           });
           com.bumptech.glide.RequestBuilder<Drawable> glideRequest = request.listener(paletteListener);
           // The target ignores the drawable, so the listener is the only effect of this load.
           DrawableTarget target = new DrawableTarget();
           glideRequest.into(target);
           Intrinsics.checkNotNullExpressionValue(target, "glideRequest.load(media.\u2026wable?) {}\n            })");
       }
   }

    public final void hideFolderPanel() {
        // close runs only when the fragment is attached; the field and the arrow are reset either
        // way.
        if (isFolderPanelShown()) {
            ResourceFolderFragment resourceFolderFragment = this.resourceFolderFragment;
            if (resourceFolderFragment != null) {
                resourceFolderFragment.close();
            }
        }
        this.resourceFolderFragment = null;
        MediaSelectBinding mediaSelectBinding = this.binding;
        if (mediaSelectBinding != null) {
            // Arrow rotation 0 marks the panel closed; showFolderPanel sets 180.
            mediaSelectBinding.triangle.setRotation(0.0f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final boolean isFolderPanelShown() {
        ResourceFolderFragment resourceFolderFragment = this.resourceFolderFragment;
        // A fragment whose add has not yet been committed counts as not shown.
        return resourceFolderFragment != null && resourceFolderFragment.isAdded();
    }

    public final void openMediaEditor(MediaItem mediaItem, boolean trimMedia) {
        // The current slot, not the tapped media, decides which editor opens and the target size.
        Object data = getAdapter().getItem(this.selectedPosition).getData();
        SelectedMediaItem obj = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
        Intrinsics.checkNotNull(obj);
        BaseItem baseItem = obj.getBaseItem();
        if (trimMedia) {
            // Trim path: a single-clip scene goes to the trim screen, and its result returns under
            // trimRequestCode.
            SceneItem createScene = VirtualVideoComposer.createScene();
            createScene.addMedia(new MediaClip(this, mediaItem.getPath()));
            if (baseItem instanceof VideoMediaItem) {
                VideoMediaItem videoMediaItem = (VideoMediaItem) baseItem;
                String width = videoMediaItem.getWidth();
                Intrinsics.checkNotNullExpressionValue(width, "baseItem.width");
                // Width, height and length are numeric strings; a non-numeric one throws
                // NumberFormatException out of this method.
                float parseFloat = Float.parseFloat(width);
                String height = videoMediaItem.getHeight();
                Intrinsics.checkNotNullExpressionValue(height, "baseItem.height");
                float parseFloat2 = Float.parseFloat(height);
                String length = videoMediaItem.getLength();
                Intrinsics.checkNotNullExpressionValue(length, "baseItem.length");
                float parseFloat3 = Float.parseFloat(length);
                FilterItem filterItem = videoMediaItem.getFilterItem();
                Intrinsics.checkNotNullExpressionValue(filterItem, "baseItem.filterItem");
                // Target duration is the slot length times its filter speed, so length 10 at speed
                // 0.5 gives 5. The aspect passed is width over height, so 1080/1920 gives 0.5625.
                float speed = parseFloat3 * filterItem.getSpeed();
                TrimMediaActivity.LAUNCHER.launch(this, createScene, true, speed, parseFloat / parseFloat2, this.trimRequestCode);
                return;
            }
            // Trimming into a slot that is not a video item only shows an error toast.
            ActivityUtils.showToast(this, R.string.sorry_somethin_went_wrong);
        } else if (baseItem instanceof ImageMediaItem) {
            // Remembered so onActivityResult can label the cropped file with its source path.
            this.croppedSourcePath = mediaItem.getPath();
            // Cropped output goes to a crop folder under the cache dir, created if absent, with a
            // millisecond timestamp as file name so each crop gets its own file.
            File file = new File(getCacheDir(), "crop");
            if (!file.exists()) {
                file.mkdirs();
            }
            Uri fromFile = Uri.fromFile(new File(mediaItem.getPath()));
            Uri fromFile2 = Uri.fromFile(new File(file, System.currentTimeMillis() + ".png"));
            int color = ContextCompat.getColor(this, R.color.colorAccent);
            int color2 = ContextCompat.getColor(this, R.color.colorPrimaryDark);
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(color2);
            options.setStatusBarColor(color2);
            options.setRootViewBackgroundColor(color2);
            options.setToolbarWidgetColor(-1);
            options.setActiveControlsWidgetColor(color);
            options.setAllowedGestures(3, 3, 3);
            UCrop crop = UCrop.of(fromFile, fromFile2);
            ImageMediaItem imageMediaItem = (ImageMediaItem) baseItem;
            String width = imageMediaItem.getWidth();
            Intrinsics.checkNotNullExpressionValue(width, "baseItem.width");
            float parseFloat = Float.parseFloat(width);
            String height = imageMediaItem.getHeight();
            Intrinsics.checkNotNullExpressionValue(height, "baseItem.height");
            // The crop box is locked to the slot's width-to-height ratio; the result returns to
            // onActivityResult under UCrop.REQUEST_CROP.
            crop.withAspectRatio(parseFloat, Float.parseFloat(height)).withOptions(options).start(this);
        }
    }

    @Override
    public void onBackPressed() {
       // Back first closes an open folder panel; only a second back leaves the activity.
       if (isFolderPanelShown()) {
           hideFolderPanel();
       } else {
           super.onBackPressed();
       }
   }

    /**
     * Default-argument bridge: bit 2 of the mask replaces the label with an empty string, and the
     * trailing object is ignored.
     */
    public static void addMediaFromPath$default(MediaSelectActivity mediaSelectActivity, String str, String str2, int i, Object obj) {
       if ((i & 2) != 0) {
           str2 = "";
       }
       mediaSelectActivity.addMediaFromPath(str, str2);
   }

    /**
     * Only image slots can block the editor, through their own ready flag; video slots, entries
     * without a SelectedMediaItem and null base items count as ready.
     */
    public final boolean isMediaReady() {
        Object data = getAdapter().getItem(this.selectedPosition).getData();
        SelectedMediaItem selectedMediaItem = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
        if ((selectedMediaItem == null ? null : selectedMediaItem.getBaseItem()) instanceof ImageMediaItem) {
            BaseItem baseItem = selectedMediaItem.getBaseItem();
            return ((ImageMediaItem) baseItem).isReady();
        }
        return true;
   }

    public final void handleMediaTap(final MediaItem media, final boolean trimMedia) {
        // Deferred action that runs once the image check lets the media through.
        final class SelectionCallback extends Lambda<Unit> implements Function0<Unit> {
            SelectionCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                handleSelection();
                return Unit.INSTANCE;
            }

            public final void handleSelection() {
                // The editor opens only when the path passes isValidFile and the current slot is
                // ready; every other case places the file as is.
                if (MediaFileUtils.isValidFile(media.getPath()) ) {
                    if (MediaSelectActivity.this.isMediaReady()) {
                        openMediaEditor(media, trimMedia);
                        return;
                    }
                }
                // Direct placement leaves the label empty through the default bridge, then
                // refreshes the hint text.
                MediaSelectActivity.addMediaFromPath$default(MediaSelectActivity.this, media.getPath(), null, 2, null);
                updateChooseTips();
            }
        }
        // For image files the selection may run later, once the palette is generated, or never if
        // the image is rejected.
        checkImageThen(media, new SelectionCallback());
    }

   public final void refreshChooseGrid() {
       MediaSelectBinding mediaSelectBinding = this.binding;
       if (mediaSelectBinding != null) {
           mediaSelectBinding.chooseGridview.smoothScrollToPosition(this.selectedPosition);
       } else {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
   }

    public final void setupTabs() {
       // Fragments and the pager adapter are set up only once; the tab-strip visibility and
       // listener code below runs on every call.
       if (this.tabAdapter == null) {
           this.tabAdapter = new MediaTabAdapter(this);
           int i = this.mediaType;
           // Type 1 gets only Photo, type 2 only Video, and type 3 both, with Photo first so tab 0
           // and pager page 0 agree.
           if (i == 1 || i == 3) {
               MediaTabAdapter mediaTabAdapter = this.tabAdapter;
               if (mediaTabAdapter != null) {
                   mediaTabAdapter.addFragment(FolderTabs.Companion.getTab(0), "Photo");
               }
           }
           int i2 = this.mediaType;
           if (i2 == 2 || i2 == 3) {
               MediaTabAdapter mediaTabAdapter2 = this.tabAdapter;
               if (mediaTabAdapter2 != null) {
                   mediaTabAdapter2.addFragment(FolderTabs.Companion.getTab(1), "Video");
               }
           }
           MediaSelectBinding mediaSelectBinding = this.binding;
           if (mediaSelectBinding != null) {
               mediaSelectBinding.viewPager.setAdapter(this.tabAdapter);
           } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
           }
       }
       MediaSelectBinding mediaSelectBinding2 = this.binding;
       if (mediaSelectBinding2 != null) {
           TabLayout tabLayout = mediaSelectBinding2.tabLayout;
           Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.tabLayout");
           // The tab strip is visible only when both tabs exist, that is for type 3.
           ViewUtils.beVisibleIf(tabLayout, this.mediaType == 3);
           MediaSelectBinding mediaSelectBinding3 = this.binding;
           if (mediaSelectBinding3 != null) {
               mediaSelectBinding3.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                   @Override
                   public void onTabReselected(TabLayout.Tab tab) {
                   }

                   @Override
                   public void onTabSelected(TabLayout.Tab tab) {
                       if (tab != null) {
                           // Tab position maps straight to the pager page, which relies on tabs
                           // and pages being in the same order.
                           MediaSelectActivity.getBinding(MediaSelectActivity.this).viewPager.setCurrentItem(tab.getPosition(), true);
                       }
                   }

                   @Override
                   public void onTabUnselected(TabLayout.Tab tab) {
                   }
               });
           } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
           }
       } else {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
    }

    public final void showFolderPanel() {
       // An existing panel is looked up by tag before a new one is created, so a panel the
       // fragment manager still holds is reused instead of stacked.
       FragmentManager supportFragmentManager = getSupportFragmentManager();
       Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
       Fragment findFragmentByTag = supportFragmentManager.findFragmentByTag("ResourceFolderFragment");
       if (!(findFragmentByTag instanceof ResourceFolderFragment)) {
           this.resourceFolderFragment = new ResourceFolderFragment();
           FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
           Intrinsics.checkNotNullExpressionValue(beginTransaction, "childFragmentManager.beginTransaction()");
           beginTransaction.setCustomAnimations(R.anim.rs_slide_in_from_top, R.anim.rs_slide_out_to_top);
           ResourceFolderFragment resourceFolderFragment = this.resourceFolderFragment;
           Intrinsics.checkNotNull(resourceFolderFragment);
           // Added into the res_fl container with the slide-from-top animation; commit is
           // asynchronous, so isFolderPanelShown may report false until it runs.
           beginTransaction.add(R.id.res_fl, resourceFolderFragment, "ResourceFolderFragment");
           beginTransaction.commit();
       } else {
           this.resourceFolderFragment = (ResourceFolderFragment) findFragmentByTag;
           // A tagged fragment that is not added is adopted into the field but not shown.
           if (findFragmentByTag.isAdded()) {
               supportFragmentManager.beginTransaction().show(findFragmentByTag).commit();
           }
       }
       MediaSelectBinding mediaSelectBinding = this.binding;
       if (mediaSelectBinding != null) {
           mediaSelectBinding.triangle.setRotation(180.0f);
       } else {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
   }

    public final void onSelectionChanged() {
       if (!this.opEnabled) {
       }
   }

    /**
     * Sets the selected state of the folder label, its arrow and the online button together.
     */
    public final void setFolderSelection(boolean folderSelected, boolean onlineSelected) {
       MediaSelectBinding mediaSelectBinding = this.binding;
       if (mediaSelectBinding != null) {
           mediaSelectBinding.currFolderTv.setSelected(folderSelected);
           MediaSelectBinding mediaSelectBinding2 = this.binding;
           if (mediaSelectBinding2 != null) {
               mediaSelectBinding2.triangle.setSelected(folderSelected);
               MediaSelectBinding mediaSelectBinding3 = this.binding;
               if (mediaSelectBinding3 != null) {
                   mediaSelectBinding3.btnOnline.setSelected(onlineSelected);
               } else {
                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                   throw null;
               }
           } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
           }
       } else {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
   }

    /**
     * Counts slots that hold a clip; entries without a SelectedMediaItem, or whose clip the delete
     * button cleared, are skipped. Example: 3 slots with the middle one deleted gives 2.
     */
    public final int countSelected() {
       int itemCount = getAdapter().getItemCount();
       int i = 0;
       for (int i2 = 0; i2 < itemCount; i2++) {
           Object data = getAdapter().getItem(i2).getData();
           SelectedMediaItem selectedMediaItem = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
           if ((selectedMediaItem == null ? null : selectedMediaItem.getMediaObject()) != null) {
               i++;
           }
       }
       return i;
   }

    @SuppressLint("SetTextI18n")
    public final void updateChooseTips() {
       String str;
       if (getAdapter().getItemCount() > 1) {
           str = "~" + getAdapter().getItemCount() + " ";
       } else {
           str = "";
       }
       int i = this.mediaType;
       if (i == 1) {
           str = str + " image";
       } else if (i == 2) {
           str = str + " video";
       }
       if (getAdapter().getItemCount() > 1) {
           str = str + "s";
       }
       MediaSelectBinding mediaSelectBinding = this.binding;
       if (mediaSelectBinding != null) {
           mediaSelectBinding.chooseTips.setText("Please select 1" + str);
       } else {
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
   }

    @Override
    public int getLayoutResId() {
       // The layout is set from the binding in onCreate rather than through this id.
       return 0;
   }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Crop results need RESULT_OK and data; a cancelled crop leaves croppedSourcePath set until
       // the next crop overwrites it.
       if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
           Uri output = UCrop.getOutput(data);
           if (output != null) {
               String path = output.getPath();
               if (path != null) {
                   Intrinsics.checkNotNullExpressionValue(path, "it");
                   // The cropped file is placed with the source image path as its label.
                   addMediaFromPath(path, this.croppedSourcePath);
               }
               // Cleared even when the output path is null, so the next crop starts fresh.
               this.croppedSourcePath = "";
               updateChooseTips();
           }
       } else if (requestCode == this.trimRequestCode && resultCode == Activity.RESULT_OK && data != null) {
           // The trim screen returns a scene, and only its first clip is used.
           SceneItem sceneItem = (SceneItem) data.getParcelableExtra("intent_extra_scene");
           if (sceneItem != null) {
               MediaClip mediaClip = (MediaClip) sceneItem.getMediaList().get(0);
               if (mediaClip != null) {
                   mediaClip.setMixFactor(0);
               }
               Intrinsics.checkNotNullExpressionValue(mediaClip, "mediaObject");
               placeMedia(mediaClip);
           }
       }
   }

   /**
    * Same cursor advance, clamp and slot replacement as addMediaFromPath, but for a clip built
    * elsewhere, with no file-exists check and no label; any failure ends in the generic toast.
    */
   public final void placeMedia(MediaClip mediaObject) {
       try {
           int i = this.selectedPosition;
           this.selectedPosition = i + 1;
           if (getAdapter().getItemCount() < this.selectedPosition + 1) {
               this.selectedPosition--;
           }
           Object data = getAdapter().getItem(i).getData();
           SelectedMediaItem selectedMediaItem = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
           Intrinsics.checkNotNull(selectedMediaItem);
           addMediaToList(i, selectedMediaItem.getBaseItem(), mediaObject);


           if (i != this.selectedPosition) {
               getAdapter().notifyItemChanged(this.selectedPosition);
           }
           onSelectionChanged();
           refreshChooseGrid();
       } catch (Exception unused) {
           ActivityUtils.showToast(this, R.string.sorry_somethin_went_wrong);
       }
   }

    @Override
    public void onCreate(Bundle bundle) {
       super.onCreate(bundle);
       // The binding is assigned before any other step, since every later view access checks it.
       MediaSelectBinding inflate = MediaSelectBinding.inflate(getLayoutInflater());
       Intrinsics.checkNotNullExpressionValue(inflate, "ActivityMediaSelectBinding.inflate(layoutInflater)");
       this.binding = inflate;
       if (inflate != null) {
           RelativeLayout root = inflate.getRoot();
           Intrinsics.checkNotNullExpressionValue(root, "binding.root");
           setContentView(root);
           // Launch extras written by Launcher; missing ones fall back to op false, type 1,
           // position 0 and the bottom bar shown.
           this.opEnabled = getIntent().getBooleanExtra("op", false);
           this.mediaType = getIntent().getIntExtra("ty", 1);
           getIntent().getBooleanExtra("afamp", false);
           this.adItem = (AdItem) getIntent().getParcelableExtra("ad");
           this.selectedPosition = getIntent().getIntExtra("sp", 0);
           // The default-media list has no fallback: a launch without "dm" fails the null check
           // and throws.
           ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("dm");
           Intrinsics.checkNotNullExpressionValue(parcelableArrayListExtra, "intent.getParcelableArra\u2026tra(ACTION_DEFAULT_MEDIA)");
           this.defaultMedia = parcelableArrayListExtra;
           this.showBottomBar = getIntent().getBooleanExtra("sb", true);
           MediaSelectBinding mediaSelectBinding = this.binding;
           if (mediaSelectBinding != null) {
               RelativeLayout relativeLayout = mediaSelectBinding.bottomLayoutMultiImageLayout;
               Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.bottomLayoutMultiImageLayout");
               ViewUtils.beVisibleIf(relativeLayout, this.showBottomBar);
               AnalyticsTracker.INSTANCE.logScreenView(this);
               return;
           }
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
       Intrinsics.throwUninitializedPropertyAccessException("binding");
       throw null;
   }

    @Override
    public void onDestroy() {
       super.onDestroy();
       LoadingDialog loadingDialog = this.progressDialog;
       // A dialog still showing when the activity is destroyed is closed here.
       if (loadingDialog != null && loadingDialog.isShowing()) {
           loadingDialog.dismiss();
       }
   }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
       super.onPostCreate(savedInstanceState);
       // Observers and slots are set up here, after onCreate has set the binding, mediaType,
       // adItem and defaultMedia that the code below reads.
       TextView currFolderTv = (TextView) findViewById(R.id.curr_folder_tv);
       // A folder change updates the label text and always closes the panel, even for a null
       // album.
       getViewModel().getCurrentFolder().observe(this, new Observer<Album>() {
           @Override
           public final void onChanged(Album album) {
               if (album != null) {
                   Intrinsics.checkNotNullExpressionValue(currFolderTv, "curr_folder_tv");
                   currFolderTv.setText(album.getName());
               }
               hideFolderPanel();
           }
       });
       // Each value emitted on the selected-media stream starts the tap flow.
       getViewModel().getSelectedMedia().observe(this, new Observer<MediaItem>() {
           @Override
           public final void onChanged(MediaItem media) {
               MediaSelectActivity mediaSelectActivity = MediaSelectActivity.this;
               Intrinsics.checkNotNullExpressionValue(media, "media");
               // The trim flag passed is whether the tapped path is not an image file.
               MediaSelectActivity.handleMediaTapStatic(mediaSelectActivity, media, !MediaFileUtils.isImageFile(media.getPath()));
           }
       });
       MediaSelectBinding mediaSelectBinding = this.binding;
       if (mediaSelectBinding != null) {
           // The folder toggle opens or closes the panel, and always marks the folder control
           // selected and the online button unselected.
           mediaSelectBinding.folderToggle.setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View view) {
                   if (isFolderPanelShown()) {
                       MediaSelectActivity.this.hideFolderPanel();
                   } else {
                       MediaSelectActivity.showFolderPanelStatic(MediaSelectActivity.this);
                   }
                   MediaSelectActivity.setFolderSelectionStatic(MediaSelectActivity.this, true, false);
               }
           });
           // Only the delete icon and the body of each slot report clicks.
           getAdapter().addChildClickViewIds(R.id.del, R.id.item_container);
           getAdapter().setOnItemChildClickListener(new ItemClickListener() {
               @Override
               public final void onItemChildClick(BaseRecyclerAdapter<?, ?> adapter, View view, int position) {
                   Intrinsics.checkNotNullParameter(adapter, "adapter");
                   Intrinsics.checkNotNullParameter(view, "view");
                   int id = view.getId();
                   // A body click moves the cursor and redraws both the old and the new row so the
                   // highlight moves.
                   if (id != R.id.del) {
                       if (id == R.id.item_container) {
                           int i = getSelectedPosition();
                           setSelectedPosition(position);
                           getAdapter().notifyItemChanged(i);
                           getAdapter().notifyItemChanged(getSelectedPosition());
                       }
                   } else {
                       // Delete clears the clip but keeps the slot and its base item, so the slot
                       // count and the cursor stay the same.
                       Object data = getAdapter().getItem(position).getData();
                       SelectedMediaItem selectedMediaItem = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
                       if (selectedMediaItem != null) {
                           selectedMediaItem.setMediaObject(null);
                       }
                       getAdapter().notifyItemChanged(position);
                   }
               }
           });
           MediaSelectBinding mediaSelectBinding2 = this.binding;
           if (mediaSelectBinding2 != null) {
               RecyclerView recyclerView = mediaSelectBinding2.chooseGridview;
               Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.chooseGridview");
               recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
               MediaSelectBinding mediaSelectBinding3 = this.binding;
               if (mediaSelectBinding3 != null) {
                   RecyclerView recyclerView2 = mediaSelectBinding3.chooseGridview;
                   Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.chooseGridview");
                   recyclerView2.setAdapter(getAdapter());
                   // Shared index for the video loop; the image loop keeps its own.
                   int i = 0;
                   // One slot per template item, prefilled from defaultMedia at the same index,
                   // and items past its end get an empty slot. Example: 3 image items with 2
                   // defaults give clips 0 and 1 and an empty third slot.
                   if (this.mediaType == 1) {
                       AdItem adItem = this.adItem;
                       if (adItem != null) {
                           ImageGroup imageGroup = adItem.getImageGroup();
                           if (imageGroup != null) {
                               Iterable<ImageMediaItem> iterable = imageGroup.getItems();
                               if (iterable != null) {
                                   int i2 = 0;
                                   for (ImageMediaItem imageMediaItem : iterable) {
                                       int i3 = i2 + 1;
                                       if (i2 < 0) {
                                           CollectionsKt.throwIndexOverflow();
                                       }
                                       MediaClip mediaClip = i2 >= defaultMedia.size() ? null : defaultMedia.get(i2);
                                       Intrinsics.checkNotNullExpressionValue(imageMediaItem, "imageMediaItem");
                                       addMediaToList(-1, imageMediaItem, mediaClip);
                                       i2 = i3;
                                   }
                               }
                           }
                       }
                   } else if (this.mediaType == 2) {
                       AdItem adItem2 = this.adItem;
                       if (adItem2 != null) {
                           VideoGroup videoGroup = adItem2.getVideoGroup();
                           if (videoGroup != null) {
                               Iterable<VideoMediaItem> iterable2 = videoGroup.getItems();
                               if (iterable2 != null) {
                                   for (VideoMediaItem videoMediaItem : iterable2) {
                                       int i4 = i + 1;
                                       if (i < 0) {
                                           CollectionsKt.throwIndexOverflow();
                                       }
                                       MediaClip mediaClip2 = i >= defaultMedia.size() ? null : defaultMedia.get(i);
                                       Intrinsics.checkNotNullExpressionValue(videoMediaItem, "imageMediaItem");
                                       addMediaToList(-1, videoMediaItem, mediaClip2);
                                       i = i4;
                                   }
                               }
                           }
                       }
                   }
                   // Hint, tabs and selection state are set only after the slots exist, since the
                   // hint reads the slot count.
                   updateChooseTips();
                   setupTabs();
                   onSelectionChanged();
                   MediaSelectBinding mediaSelectBinding4 = this.binding;
                   if (mediaSelectBinding4 != null) {
                       mediaSelectBinding4.nextButton.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public final void onClick(View view) {
                               // Taps after finishing has begun are ignored.
                               if (MediaSelectActivity.this.isFinishing()) {
                                   return;
                               }
                               // At least one filled slot is needed, and video templates need
                               // every slot filled. Example: 3 video slots with 2 filled show
                               // "Please select  3 videos!".
                               if (getAdapter().getItemCount() > 0
                                       && MediaSelectActivity.countSelectedStatic(MediaSelectActivity.this) > 0) {
                                   if (MediaSelectActivity.this.getMediaType() == 2
                                           && MediaSelectActivity.countSelectedStatic(MediaSelectActivity.this) != getAdapter().getItemCount()) {
                                       DialogUtils.showDialogWithDefaults(MediaSelectActivity.this, null, "Please select  " + getAdapter().getItemCount() + " videos!", getString(R.string.sure), null, null, null, false, 120, null);
                                       return;
                                   }
                                   LoadingDialog progressDialog = MediaSelectActivity.this.getProgressDialog();
                                   // Any dialog left from an earlier tap is dismissed before a new
                                   // one replaces it.
                                   if (progressDialog != null && progressDialog.isShowing()) {
                                       progressDialog.dismiss();
                                   }
                                   MediaSelectActivity.this.setProgressDialog(new LoadingDialog(MediaSelectActivity.this, "Loading ..."));
                                   // The task's callbacks share the lists below: doInBackground
                                   // fills them from a copy of the adapter data, and onResult
                                   // hands them back.
                                   BackgroundTask.execute(new BackgroundTask.Callback() {
                                       public final ArrayList<MediaClip> mediaList = new ArrayList<>();
                                       public final ArrayList<ListEntry> entries = new ArrayList<>();
                                       public ArrayList<SceneItem> scenes = new ArrayList<>();

                                       @Override
                                       public void doInBackground() {
                                           // Works on a copy of the slot list, so the loop does
                                           // not read the adapter's list directly.
                                           this.entries.addAll(MediaSelectActivity.this.getAdapter().getData());
                                           int size = this.entries.size();
                                           for (int i = 0; i < size; i++) {
                                               try {
                                                   Object data = this.entries.get(i).getData();
                                                   SelectedMediaItem selectedMediaItem = data instanceof SelectedMediaItem ? (SelectedMediaItem) data : null;
                                                   // Every SelectedMediaItem entry adds one scene and
                                                   // one clip, even when the clip is null, so the two
                                                   // lists stay index-aligned with each other.
                                                   if (selectedMediaItem != null) {
                                                       MediaClip mediaObject = selectedMediaItem.getMediaObject();
                                                       // Flagged entries with a clip are mirrored before
                                                       // being wrapped in their scene.
                                                       if (selectedMediaItem.isFlagged() && mediaObject != null) {
                                                           mediaObject.setMirrored(true);
                                                       }
                                                       SceneItem createScene = VirtualVideoComposer.createScene();
                                                       createScene.addMedia(mediaObject);
                                                       this.scenes.add(createScene);
                                                       this.mediaList.add(mediaObject);
                                                   }
                                               } catch (Exception unused) {
                                               }
                                           }
                                       }

                                       @Override
                                       public void onPreExecute() {
                                           LoadingDialog progressDialog2 = MediaSelectActivity.this.getProgressDialog();
                                           if (progressDialog2 != null) {
                                               progressDialog2.show();
                                           }
                                       }

                                       @Override
                                       public void onResult() {
                                           // The dialog is closed and the field cleared before
                                           // either outcome.
                                           LoadingDialog progressDialog2 = MediaSelectActivity.this.getProgressDialog();
                                           if (progressDialog2 != null) {
                                               progressDialog2.dismiss();
                                           }
                                           MediaSelectActivity.this.setProgressDialog(null);
                                           // An empty clip list shows an unsupported-media dialog
                                           // and keeps the activity open.
                                           if (this.mediaList.size() == 0) {
                                               DialogUtils.showDialogWithDefaults(MediaSelectActivity.this, null, getString(R.string.unsupport_video_o_photo), getString(R.string.sure), null, null, null, false, 120, null);
                                               return;
                                           }
                                           MediaSelectActivity mediaSelectActivity = MediaSelectActivity.this;
                                           Intent intent = new Intent();
                                           // Clips and scenes go back under two result keys, then
                                           // the activity finishes.
                                           intent.putParcelableArrayListExtra("extra_media_o_list", this.mediaList);
                                           intent.putParcelableArrayListExtra("extra_media_s_list", this.scenes);
                                           Unit unit = Unit.INSTANCE;
                                           mediaSelectActivity.setResult(Activity.RESULT_OK, intent);
                                           MediaSelectActivity.this.finish();
                                       }
                                   });
                               } else {
                                   // Hint shown when no slot is filled; video templates get a
                                   // fixed video message instead.
                                   String string = getString(R.string.select_media_hint);
                                   Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.select_media_hint)");
                                   if (MediaSelectActivity.this.getMediaType() == 2) {
                                       string = "Please select video!";
                                   }
                                   if (isFinishing()) {
                                       return;
                                   }
                                   DialogUtils.showDialogWithDefaults(MediaSelectActivity.this, null, string, getString(R.string.sure), null, null, null, false, 120, null);
                               }
                           }
                       });
                       return;
                   }
                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                   throw null;
               }
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
           }
           Intrinsics.throwUninitializedPropertyAccessException("binding");
           throw null;
       }
       Intrinsics.throwUninitializedPropertyAccessException("binding");
       throw null;
   }

    /**
     * Accessors used by the anonymous listeners and the background task above.
     */
    public final LoadingDialog getProgressDialog() {
       return this.progressDialog;
   }

    public final int getMediaType() {
       return this.mediaType;
   }

    public final int getSelectedPosition() {
       return this.selectedPosition;
   }

    public final void setProgressDialog(LoadingDialog loadingDialog) {
       this.progressDialog = loadingDialog;
   }

    public final void setSelectedPosition(int position) {
       this.selectedPosition = position;
   }

    /**
     * Supplier invoked once by viewModelHolder on first access.
     */
    final class ViewModelSupplier extends Lambda<FolderViewModel> implements Function0<FolderViewModel> {
        ViewModelSupplier() {
            super(0);
        }

        @Override
        public final FolderViewModel invoke() {
            return new ViewModelProvider(MediaSelectActivity.this).get(FolderViewModel.class);
        }
    }

    /**
     * Supplier invoked once by adapterHolder on first access.
     */
    final class AdapterSupplier extends Lambda<HomeMaterialAdapter> implements Function0<HomeMaterialAdapter> {
        AdapterSupplier() {
            super(0);
        }

        @Override
        public final HomeMaterialAdapter invoke() {
            return new HomeMaterialAdapter(MediaSelectActivity.this, false);
        }
    }

    /**
     * Builds the launch intent whose extra keys onCreate reads back.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void launch(BaseActivity activity, TemplateItem templateDataItem, TemplateType templateType, ActivityResultLauncher<Intent> resultLauncher, int selectedPosition, ArrayList<MediaClip> defaultMedia, boolean afterAmpmEnabled, boolean opEnabled, boolean showBottomBar) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(templateDataItem, "templateDataItem");
            Intrinsics.checkNotNullParameter(templateType, "templateType");
            Intrinsics.checkNotNullParameter(resultLauncher, "resultLauncher");
            Intrinsics.checkNotNullParameter(defaultMedia, "defaultMedia");
            // "ty" carries the template type's number, which onCreate uses as mediaType; "ad"
            // carries the template's media description obtained through the app.
            resultLauncher.launch(new Intent(activity, MediaSelectActivity.class).putExtra("ty", templateType.getType()).putExtra("afamp", afterAmpmEnabled).putExtra("ad", templateDataItem.getAdItem(activity.getApp())).putExtra("op", opEnabled).putExtra("dm", defaultMedia).putExtra("sp", selectedPosition).putExtra("sb", showBottomBar));
        }

        /**
         * Default-argument bridge: mask bit 16 resets selectedPosition to 0, bit 32 passes an
         * empty default list, bits 64 and 128 pass false, and bit 256 passes true. For example,
         * mask 48 launches at slot 0 with no defaults.
         */
        public static void launchDefault(Launcher launcher, BaseActivity activity, TemplateItem templateItem, TemplateType templateType, ActivityResultLauncher resultLauncher, int selectedPosition, ArrayList defaultMedia, boolean afterAmpmEnabled, boolean opEnabled, boolean showBottomBar, int mask, Object marker) {
            launcher.launch(activity, templateItem, templateType, resultLauncher, (mask & 16) != 0 ? 0 : selectedPosition, (mask & 32) != 0 ? new ArrayList() : defaultMedia, (mask & 64) != 0 ? false : afterAmpmEnabled, (mask & 128) != 0 ? false : opEnabled, (mask & 256) != 0 ? true : showBottomBar);
        }
    }

    /**
     * Static forwarders that let the nested and anonymous classes reach the instance methods.
     */
    public static final void updateChooseTipsStatic(MediaSelectActivity mediaSelectActivity) {
        mediaSelectActivity.updateChooseTips();
    }

    public static final int countSelectedStatic(MediaSelectActivity mediaSelectActivity) {
        return mediaSelectActivity.countSelected();
    }

    public static final void handleMediaTapStatic(MediaSelectActivity mediaSelectActivity, MediaItem mediaItem, boolean trimMedia) {
        mediaSelectActivity.handleMediaTap(mediaItem, trimMedia);
    }

    public static final void setFolderSelectionStatic(MediaSelectActivity mediaSelectActivity, boolean folderSelected, boolean onlineSelected) {
        mediaSelectActivity.setFolderSelection(folderSelected, onlineSelected);
    }

   public static final void applyMediaActionStatic(MediaSelectActivity mediaSelectActivity, MediaItem mediaItem, boolean trimMedia) {
       mediaSelectActivity.openMediaEditor(mediaItem, trimMedia);
   }

   public static final void showFolderPanelStatic(MediaSelectActivity mediaSelectActivity) {
       mediaSelectActivity.showFolderPanel();
   }

   public static final boolean isActivityMediaReady(MediaSelectActivity mediaSelectActivity) {
       return mediaSelectActivity.isMediaReady();
   }

    /**
     * Like the field checks elsewhere, this throws if called before onCreate assigns the binding.
     */
    public static final MediaSelectBinding getBinding(MediaSelectActivity mediaSelectActivity) {
        MediaSelectBinding mediaSelectBinding = mediaSelectActivity.binding;
        if (mediaSelectBinding != null) {
            return mediaSelectBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
