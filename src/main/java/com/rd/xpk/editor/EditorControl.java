/*
 * Declares the operations an editor implementation offers: adding audio tracks, with or without
 * overlay, and media scenes; registering custom shader filters; reading and setting the
 * noise-reduction level; and controlling playback with start, pause and reset.
 */
package com.rd.xpk.editor;

import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.ShaderEffect;

/**
 * 编辑接口
 */

public interface EditorControl {
    /**
     * 多音轨添加
     */
    boolean addAudioSource(AudioObject audioObject, boolean overlay);


    /**
     * 多场景添加
     */
    boolean addDataSource(M mediaObject);

    /***
     * 注册自定义滤镜
     */
    int registerCustomFilter(ShaderEffect customFilter);

    int getAudioNsLevel();

    /**
     * 降噪强度
     */
    boolean setAudioNsLevel(int nLevel);


    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 重置
     */
    void reset();

}
