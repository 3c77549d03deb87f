/*
 * Runs a music-choosing screen that starts an audio directory loader and, when it delivers, fills
 * a tabbed pager with an All page plus one page per directory. A button also opens the system
 * audio picker. A track returned there is wrapped in a StatusRecord and handed to AudioTrimDialog
 * along with the lazily created AudioPlayer. The dialog's callback packs the trimmed range into a
 * MusicInfo extra and finishes with RESULT_OK. The directories list is shared state: the loader
 * callback writes it and setupViewPager reads it afterwards.
 */
package defpackage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.loader.app.LoaderManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.recorder.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ActivityMusicPickBinding;
import unnamed.AudioDirectoryLoaderCallbacks;
import unnamed.AudioGroup;
import unnamed.AudioPickerFragment;
import unnamed.AudioTrimDialog;
import unnamed.BaseActivity;
import unnamed.DirectoryResultCallback;
import unnamed.LoginHelper;
import unnamed.MusicInfo;
import unnamed.PathNames;
import unnamed.StatusRecord;
import unnamed.ViewUtils;

public final class MusicPickActivity extends BaseActivity {
    /**
     * Static entry point; callers go through companion.start so the result comes back to their own
     * onActivityResult.
     */
    public static final Companion companion = new Companion(null);
    /**
     * The AudioPlayer is built on first access through AudioPlayerFactory, and that one instance
     * is passed to the trim dialog and paused or released by the lifecycle methods.
     */
    public final Lazy audioPlayer;
    /**
     * Request code for the system audio picker; onActivityResult ignores results that carry any
     * other code.
     */
    public final int pickRequestCode;
    public final Lazy bindingLazy;
    /**
     * Written only by the loader callback in onPostCreate; setupViewPager turns each entry into a
     * tab, in list order.
     */
    public List<AudioGroup<StatusRecord>> directories;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity, int requestCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The result reaches the caller's onActivityResult under requestCode, with a MusicInfo
            // under the "musicinfo" key when a track was trimmed.
            activity.startActivityForResult(new Intent(activity, MusicPickActivity.class), requestCode);
        }
    }

    /**
     * Holds parallel lists of pages and tab titles; setupViewPager builds a fresh adapter on each
     * call instead of changing an existing one.
     */
    public static final class MusicPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public MusicPagerAdapter(FragmentManager manager) {
            super(manager);
            Intrinsics.checkNotNullParameter(manager, "manager");
            this.fragments = new ArrayList();
            this.titles = new ArrayList();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            Intrinsics.checkNotNullParameter(object, "object");
            // -2 is PagerAdapter.POSITION_NONE, so whenever the ViewPager re-queries positions it
            // treats every existing page as gone and recreates it from getItem.
            return -2;
        }

        /**
         * Fragments and titles are always appended together, so getItem and getPageTitle can index both lists with
         * the same position.
         */
        public final void addFragment(Fragment fragment, String title) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            Intrinsics.checkNotNullParameter(title, "title");
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }

    public MusicPickActivity() {
        Lazy playerLazy;
        Lazy bindingValue;
        this.pickRequestCode = 10001;
        playerLazy = LazyKt.lazy(AudioPlayerFactory.INSTANCE);
        this.audioPlayer = playerLazy;
        // Inflates the view binding lazily on first access.
        final class BindingFactory extends Lambda<ActivityMusicPickBinding> implements Function0<ActivityMusicPickBinding> {
            @Override
            public final ActivityMusicPickBinding invoke() {
                return ActivityMusicPickBinding.inflate(MusicPickActivity.this.getLayoutInflater());
            }

            public BindingFactory() {
                super(0);
            }
        }
        bindingValue = LazyKt.lazy(new BindingFactory());
        this.bindingLazy = bindingValue;
        this.directories = new ArrayList();
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    public final ActivityMusicPickBinding getBinding() {
        return (ActivityMusicPickBinding) this.bindingLazy.getValue();
    }

    public final AudioPlayer getAudioPlayer() {
        return (AudioPlayer) this.audioPlayer.getValue();
    }

    public final List<AudioGroup<StatusRecord>> getDirectories() {
        return this.directories;
    }

    public final int getPickRequestCode() {
        return this.pickRequestCode;
    }

    // Rebuilds the pager of the given activity after the directories are loaded.
    public static final void setupViewPagerFor(MusicPickActivity activity) {
        activity.setupViewPager();
    }

    public final void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        MusicPagerAdapter musicPagerAdapter = new MusicPagerAdapter(supportFragmentManager);
        // The All page gets index -1 and each directory page gets its list index, so tab p (p >=
        // 1) shows directory p - 1; with two directories the tabs carry -1, 0 and 1.
        musicPagerAdapter.addFragment(AudioPickerFragment.Companion.newInstance(-1), "All");
        List<AudioGroup<StatusRecord>> list = this.directories;
        if (list != null) {
            int i = 0;
            for (Object obj : list) {
                int i2 = i + 1;
                // i can only turn negative after int overflow, and then this throws rather than
                // creating a fragment with a wrong index.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                AudioGroup<StatusRecord> audioGroup = (AudioGroup) obj;
                AudioPickerFragment fragment = AudioPickerFragment.Companion.newInstance(i);
                String name = audioGroup.getName();
                // A null group name throws here instead of producing an untitled tab.
                Intrinsics.checkNotNullExpressionValue(name, "directory.name");
                musicPagerAdapter.addFragment(fragment, name);
                i = i2;
            }
        }
        ViewPager viewPager = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        viewPager.setAdapter(musicPagerAdapter);
        ViewPager viewPager2 = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.viewPager");
        // The limit equals the page count, so every tab's fragment stays alive while swiping
        // instead of being destroyed and rebuilt.
        viewPager2.setOffscreenPageLimit(musicPagerAdapter.getCount());
        // Tab labels come from the adapter's getPageTitle values, so this call has to follow
        // setAdapter.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled pick, a different request code or a missing uri
        // leaves the screen unchanged.
        if (requestCode != this.pickRequestCode || resultCode != -1 || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Intrinsics.checkNotNull(uri);
        Intrinsics.checkNotNullExpressionValue(uri, "data.data!!");
        // If the uri resolves to a null path, the record keeps a null path and a null name instead
        // of failing at this point.
        String path = LoginHelper.getPath(this, uri);
        final StatusRecord statusRecord = new StatusRecord();
        statusRecord.setPath(path);
        statusRecord.setName(path != null ? PathNames.getFileName(path) : null);
        // Returns the trimmed track to the caller and closes the picker.
        final class TrimResultHandler extends Lambda<Unit> implements Function4<String, Integer, Integer, Integer, Unit> {
            /**
             * Builds the result from the trimmed file path and the times the dialog reports, while
             * keeping the name of the originally picked file.
             */
            public final void onTrimmed(String trimmedPath, int startTime, int endTime, int duration) {
                Intrinsics.checkNotNullParameter(trimmedPath, "path");
                MusicInfo musicInfo = new MusicInfo(trimmedPath, statusRecord.getName(), startTime, endTime, duration);
                Intent result = new Intent();
                result.putExtra("musicinfo", musicInfo);
                MusicPickActivity.this.setResult(Activity.RESULT_OK, result);
                MusicPickActivity.this.finish();
            }

            @Override
            public Unit invoke(String trimmedPath, Integer startTime, Integer endTime, Integer duration) {
                // The boxed numbers are unboxed, so a null one throws.
                onTrimmed(trimmedPath, startTime, endTime, duration);
                return Unit.INSTANCE;
            }

            public TrimResultHandler() {
                super(4);
            }
        }
        // The dialog uses this activity's player, so onPause and onDestroy also govern playback
        // started from the dialog.
        new AudioTrimDialog(this, getAudioPlayer(), statusRecord, new TrimResultHandler()).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.APPCOLOR, BaseActivity.NavBarColor.APPCOLOR);
        super.onCreate(savedInstanceState);
        // The first getBinding call inflates the layout, and its root becomes the content view.
        setContentView(getBinding().getRoot());
        TextView textView = getBinding().txtTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.txtTitle");
        textView.setText("Select Music");
        Drawable drawable = ContextCompat.getDrawable(this, com.pelledex.video.status.maker.R.drawable.ic_back_black);
        Intrinsics.checkNotNull(drawable);
        Drawable wrapped = DrawableCompat.wrap(drawable);
        // The back icon is tinted white before it becomes the toolbar's navigation icon.
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, com.pelledex.video.status.maker.R.color.white));
        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        toolbar.setNavigationIcon(wrapped);
        // Moves the toolbar above overlapping sibling views so it stays visible and tappable.
        getBinding().toolbar.bringToFront();
        Toolbar toolbar2 = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar2, "binding.toolbar");
        setupToolbarWithTitle(toolbar2, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are detached before stop and release. Calling getAudioPlayer here builds a
        // player if none was used yet, since the Lazy creates it on first access.
        getAudioPlayer().setOnCompletionListener(null);
        getAudioPlayer().setProgressListener(null);
        getAudioPlayer().setOnPreparedListener(null);
        getAudioPlayer().stop();
        getAudioPlayer().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is held while the screen is not in the foreground.
        getAudioPlayer().pause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initLoader reuses a loader already registered under id 2. In that case its last result
        // can be delivered again to this new callback instead of starting a fresh load.
        LoaderManager.getInstance(this).initLoader(2, null, new AudioDirectoryLoaderCallbacks(this, new DirectoryResultCallback<StatusRecord>() {
            @Override
            public final void onResult(List<AudioGroup<StatusRecord>> result) {
                MusicPickActivity.this.getBinding().lottieAnimation.pauseAnimation();
                LottieAnimationView lottieAnimationView = MusicPickActivity.this.getBinding().lottieAnimation;
                Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lottieAnimation");
                // The loading animation is hidden as soon as any result arrives, even an empty
                // list.
                ViewUtils.beGone(lottieAnimationView);
                List<AudioGroup<StatusRecord>> directories = MusicPickActivity.this.getDirectories();
                if (directories != null) {
                    // Clearing before addAll replaces the contents, so a repeated delivery does
                    // not duplicate tabs.
                    directories.clear();
                }
                List<AudioGroup<StatusRecord>> directories2 = MusicPickActivity.this.getDirectories();
                if (directories2 != null) {
                    Intrinsics.checkNotNullExpressionValue(result, "directories");
                    directories2.addAll(result);
                }
                // The pager is only built here, so no tabs exist until the loader has delivered
                // its directories.
                MusicPickActivity.setupViewPagerFor(MusicPickActivity.this);
            }
        }, 2));
        getBinding().pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Asks an app that handles ACTION_PICK on external audio media to return a track
                // uri; the chooser makes the user pick the app each time.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                MusicPickActivity.this.startActivityForResult(Intent.createChooser(intent, "Music pick..."), MusicPickActivity.this.getPickRequestCode());
            }
        });
    }
}
