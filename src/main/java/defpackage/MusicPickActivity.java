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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.recorder.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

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
import unnamed.ViewVisibility;
import unnamed.a09;
import unnamed.ae;
import unnamed.b49;
import unnamed.c09;
import unnamed.c49;
import unnamed.je;
import unnamed.n39;
import unnamed.ng;
import unnamed.o09;
import unnamed.u9;
import unnamed.w29;
import unnamed.x09;
import unnamed.z39;
import unnamed.z8;

public final class MusicPickActivity extends BaseActivity {
    public static final Companion companion = new Companion(null);
    public final a09 audioPlayer;
    public final int pickRequestCode;
    public final a09 bindingLazy;
    public List<AudioGroup<StatusRecord>> directories;

    public static final class Companion {
        public Companion() {
        }

        public Companion(z39 marker) {
            this();
        }

        /**
         * The picked track comes back to the caller's onActivityResult under this requestCode, as
         * a MusicInfo extra named "musicinfo".
         */
        public final void start(Activity activity, int requestCode) {
            b49.e(activity, "activity");
            activity.startActivityForResult(new Intent(activity, MusicPickActivity.class), requestCode);
        }
    }

    public static final class MusicPagerAdapter extends je {
        public final List<Fragment> fragments;
        public final List<String> titles;

        public MusicPagerAdapter(ae manager) {
            super(manager);
            b49.e(manager, "manager");
            this.fragments = new ArrayList();
            this.titles = new ArrayList();
        }

        @Override
        public Fragment p(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int c() {
            return this.fragments.size();
        }

        @Override
        public CharSequence e(int position) {
            return this.titles.get(position);
        }

        @Override
        public int d(Object object) {
            b49.e(object, "object");
            // Every page object gets the same -2, whatever its content.
            return -2;
        }

        /**
         * Fragments and titles are always appended together, so p and e can index both lists with
         * the same position.
         */
        public final void addFragment(Fragment fragment, String title) {
            b49.e(fragment, "fragment");
            b49.e(title, "title");
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }

    public MusicPickActivity() {
        a09 playerLazy;
        a09 bindingValue;
        // The chooser is launched with this code and onActivityResult only accepts results
        // carrying it, so both sides must keep using this one field.
        this.pickRequestCode = 10001;
        playerLazy = c09.b(AudioPlayerFactory.INSTANCE);
        this.audioPlayer = playerLazy;
        // Inflates the view binding lazily on first access.
        final class BindingFactory extends c49<ActivityMusicPickBinding> implements w29<ActivityMusicPickBinding> {
            @Override
            public final ActivityMusicPickBinding a() {
                return ActivityMusicPickBinding.inflate(MusicPickActivity.this.getLayoutInflater());
            }

            public BindingFactory() {
                super(0);
            }
        }
        bindingValue = c09.b(new BindingFactory());
        this.bindingLazy = bindingValue;
        this.directories = new ArrayList();
    }

    @Override
    public int getLayoutResId() {
        // No layout id is supplied here; onCreate sets the content view from the binding instead.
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
        ae supportFragmentManager = getSupportFragmentManager();
        b49.d(supportFragmentManager, "supportFragmentManager");
        MusicPagerAdapter musicPagerAdapter = new MusicPagerAdapter(supportFragmentManager);
        // The "All" page is built with index -1 and directory pages with 0..n-1, so directory
        // index = pager position - 1. Example: the third tab (position 2) shows directories[1].
        musicPagerAdapter.addFragment(AudioPickerFragment.companion.newInstance(-1), "All");
        List<AudioGroup<StatusRecord>> list = this.directories;
        if (list != null) {
            int i = 0;
            for (Object obj : list) {
                int i2 = i + 1;
                // The counter can only go negative after wrapping past Integer.MAX_VALUE; "throw
                // null" then raises a NullPointerException.
                if (i < 0) {
                    x09.n();
                    throw null;
                }
                AudioGroup<StatusRecord> audioGroup = (AudioGroup) obj;
                AudioPickerFragment fragment = AudioPickerFragment.companion.newInstance(i);
                String name = audioGroup.getName();
                b49.d(name, "directory.name");
                musicPagerAdapter.addFragment(fragment, name);
                i = i2;
            }
        }
        ViewPager viewPager = getBinding().viewPager;
        b49.d(viewPager, "binding.viewPager");
        viewPager.setAdapter(musicPagerAdapter);
        ViewPager viewPager2 = getBinding().viewPager;
        b49.d(viewPager2, "binding.viewPager");
        // The limit equals the page count (directories + 1), so no tab's fragment is dropped while
        // off screen.
        viewPager2.setOffscreenPageLimit(musicPagerAdapter.c());
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. A cancelled pick, another request code or a missing URI returns here
        // without opening the trim dialog.
        if (requestCode != this.pickRequestCode || resultCode != -1 || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        b49.c(uri);
        b49.d(uri, "data.data!!");
        // The path may be null, in which case the record's name is left null as well.
        String path = LoginHelper.getPath(this, uri);
        final StatusRecord statusRecord = new StatusRecord();
        statusRecord.setPath(path);
        statusRecord.setName(path != null ? PathNames.getFileName(path) : null);
        // Returns the trimmed track to the caller and closes the picker.
        final class TrimResultHandler extends c49 implements n39 {
            public final void onTrimmed(String trimmedPath, int startTime, int endTime, int duration) {
                b49.e(trimmedPath, "path");
                MusicInfo musicInfo = new MusicInfo(trimmedPath, statusRecord.getName(), startTime, endTime, duration);
                Intent result = new Intent();
                result.putExtra("musicinfo", musicInfo);
                // The caller gets RESULT_OK with the trimmed track, not the originally picked
                // file.
                MusicPickActivity.this.setResult(-1, result);
                MusicPickActivity.this.finish();
            }

            @Override
            public Object h(Object trimmedPath, Object startTime, Object endTime, Object duration) {
                // The boxed arguments must be a String and three Numbers; any other type throws
                // ClassCastException.
                onTrimmed((String) trimmedPath, ((Number) startTime).intValue(), ((Number) endTime).intValue(), ((Number) duration).intValue());
                return o09.a;
            }

            public TrimResultHandler() {
                super(4);
            }
        }
        new AudioTrimDialog(this, getAudioPlayer(), statusRecord, new TrimResultHandler()).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStatusAndNavBarColors(BaseActivity.StatusBarColor.APPCOLOR, BaseActivity.NavBarColor.APPCOLOR);
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        TextView textView = getBinding().txtTitle;
        b49.d(textView, "binding.txtTitle");
        textView.setText("Select Music");
        Drawable drawable = z8.e(this, com.pelledex.video.status.maker.R.drawable.ic_back_black);
        b49.c(drawable);
        Drawable wrapped = u9.r(drawable);
        u9.n(wrapped, z8.c(this, com.pelledex.video.status.maker.R.color.white));
        Toolbar toolbar = getBinding().toolbar;
        b49.d(toolbar, "binding.toolbar");
        toolbar.setNavigationIcon(drawable);
        getBinding().toolbar.bringToFront();
        Toolbar toolbar2 = getBinding().toolbar;
        b49.d(toolbar2, "binding.toolbar");
        setupToolbarWithTitle(toolbar2, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before stop() and release(), so callbacks from those calls find no
        // listener on this finishing activity.
        getAudioPlayer().setOnCompletionListener(null);
        getAudioPlayer().setProgressListener(null);
        getAudioPlayer().setOnPreparedListener(null);
        getAudioPlayer().stop();
        getAudioPlayer().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the picker leaves the foreground.
        getAudioPlayer().pause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Each delivered result replaces the whole list and rebuilds the pager, so repeated
        // deliveries do not duplicate tabs.
        ng.b(this).c(2, null, new AudioDirectoryLoaderCallbacks(this, new DirectoryResultCallback<StatusRecord>() {
            @Override
            public final void onResult(List<AudioGroup<StatusRecord>> result) {
                MusicPickActivity.this.getBinding().lottieAnimation.q();
                LottieAnimationView lottieAnimationView = MusicPickActivity.this.getBinding().lottieAnimation;
                b49.d(lottieAnimationView, "binding.lottieAnimation");
                // The loading animation is stopped and hidden once the directory list arrives,
                // even if it is empty.
                ViewVisibility.hide(lottieAnimationView);
                List<AudioGroup<StatusRecord>> directories = MusicPickActivity.this.getDirectories();
                // If directories is null, the result is dropped and the pager shows only the "All"
                // tab.
                if (directories != null) {
                    directories.clear();
                }
                List<AudioGroup<StatusRecord>> directories2 = MusicPickActivity.this.getDirectories();
                if (directories2 != null) {
                    b49.d(result, "directories");
                    directories2.addAll(result);
                }
                MusicPickActivity.setupViewPagerFor(MusicPickActivity.this);
            }
        }, 2));
        getBinding().pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The picked audio URI comes back through onActivityResult with pickRequestCode.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                MusicPickActivity.this.startActivityForResult(Intent.createChooser(intent, "Music pick..."), MusicPickActivity.this.getPickRequestCode());
            }
        });
    }
}
