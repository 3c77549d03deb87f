/*
 * Represents an audio clip whose settings live in native storage through M's accessors: audio
 * filter type, mix factor, playback speed in hundredths, and audio type. The nested
 * AudioProcessing builder collects tempo, pitch, rate, and optional echo, reverb and soxOption
 * settings, then serializes them into a ParcelBuffer. writeAudioProcessing marshals that buffer
 * into native key 202, and setAudioFilterType always rewrites it. The public constructor defaults
 * to mix factor 75 and the dubbing type, and parceling adds nothing beyond M's own state.
 */
package com.rd.xpk.editor.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.utils.ParcelBuffer;

public class AudioObject extends M {

	/**
	 * These three values are the only ones setAudioType accepts.
	 */
	public static final int AUDIO_TYPE_MAIN = 0;

	public static final int AUDIO_TYPE_BACKGROUND = 0x01;

	public static final int AUDIO_TYPE_DUBBING = 0x02;

	/**
	 * Uses the private no-argument constructor, then restores all state through M's
	 * readFromParcel.
	 */
	public static final Parcelable.Creator<AudioObject> CREATOR = new Parcelable.Creator<AudioObject>() {
		@Override
		public AudioObject createFromParcel(Parcel in) {
			AudioObject audioObject = new AudioObject();
			audioObject.readFromParcel(in);
			return audioObject;
		}

		@Override
		public AudioObject[] newArray(int size) {
			return new AudioObject[size];
		}
	};

	/**
	 * Only CREATOR uses this; other callers go through the path and duration constructor or the
	 * copy constructor.
	 */
	private AudioObject() {
	}

	/**
	 * 音频处理参数
	 */
	public static final class AudioProcessing {

		public AudioProcessing() {
			
		}

		/**
		 * The no-argument constructor leaves tempo, pitch and rate at 1.
		 */
		public AudioProcessing(double tempo, double pitch, double rate) {
			this.tempo = tempo;
			this.pitch = pitch;
			this.rate = rate;
		}

		// 节奏
		private double tempo = 1;

		// 音调
		private double pitch = 1;

		// 音速
		private double rate = 1;

		// 混响参数2
		private ReverbParam soxOption;

		// 回声参数
		private EchoParam[] echoParam;

		// 混响参数
		private EchoParam[] reverbParam;

		public double getTempo() {
			return tempo;
		}

		public double getPitch() {
			return pitch;
		}

		public double getRate() {
			return rate;
		}

		public ReverbParam getSoxOption() {
			return soxOption;
		}

		public EchoParam[] getReverbParam() {
			return reverbParam;
		}

		public EchoParam[] getEchoParam() {
			return echoParam;
		}

		/**
		 * Each setter returns this so settings can be chained before writeToBuffer.
		 */
		public AudioProcessing setTempo(double tempo) {
			this.tempo = tempo;
			return this;
		}

		public AudioProcessing setPitch(double pitch) {
			this.pitch = pitch;
			return this;
		}

		public AudioProcessing setRate(double rate) {
			this.rate = rate;
			return this;
		}

		public AudioProcessing setSoxOption(ReverbParam effectParam) {
			this.soxOption = effectParam;
			return this;
		}

		public AudioProcessing setEchoParam(EchoParam[] echoParam) {
			this.echoParam = echoParam;
			return this;
		}

		public AudioProcessing setReverbParam(EchoParam[] reverbParam) {
			this.reverbParam = reverbParam;
			return this;
		}

		/**
		 * Writes three doubles, the echo count and entries, the reverb count and entries, then 1
		 * plus the soxOption data, or -1 alone. For example, one echo and nothing else gives 1.0,
		 * 1.0, 1.0, 1, delay, attenuation, 0, -1.
		 */
		public void writeToBuffer(ParcelBuffer buffer) {
			buffer.writeDouble(tempo);
			buffer.writeDouble(pitch);
			buffer.writeDouble(rate);
			// Writer:echoParam
			if (echoParam != null && echoParam.length > 0) {
				buffer.writeInt(echoParam.length);
				for (EchoParam param : echoParam) {
					param.writeToBuffer(buffer);
				}
			} else {
				buffer.writeInt(0);
			}

			// Writer:reverbParam
			if (reverbParam != null && reverbParam.length > 0) {
				buffer.writeInt(reverbParam.length);
				for (EchoParam param : reverbParam) {
					param.writeToBuffer(buffer);
				}
			} else {
				buffer.writeInt(0);
			}

			// Writer:soxOption
			if (soxOption != null) {
				buffer.writeInt(1);
				soxOption.writeToBuffer(buffer);
			} else {
				buffer.writeInt(-1);
			}
		}

		/*-----------------------------------------------------*/
		/**
		 * 回声参数
		 */
		public static class EchoParam {

			/**
			 * 回声参数
			 * @param delaySecond	延迟时间(秒)
			 * @param attenuation	衰减率
			 */
			public EchoParam(float delaySecond, float attenuation) {
				this.delaySecond = delaySecond;
				this.attenuation = attenuation;
			}

			/**
			 * 延迟时间(秒)
			 **/
			private float delaySecond;
			/**
			 *  衰减率
			 **/
			private float attenuation;

			/**
			 * Writes two floats, delay first, as one entry of the counted lists in
			 * AudioProcessing.writeToBuffer.
			 */
			public void writeToBuffer(ParcelBuffer buffer) {
				buffer.writeFloat(delaySecond);
				buffer.writeFloat(attenuation);
			}

			public float getAttenuation() {
				return attenuation;
			}

			public float getDelaySecond() {
				return delaySecond;
			}
		}

		/*-----------------------------------------------------*/

		/**
		 * 混响音效
		 */
		public static class ReverbParam {

			/**
			 * 效果参数
			 * @param reverberance	混响时间
			 * @param hfDamping		高频阻尼
			 * @param roomScale		房间容量
			 * @param stereoDepth   混响深度
			 * @param preDelay		预延迟
			 * @param wetGain		混响增益
			 */
			public ReverbParam(int reverberance, int hfDamping, int roomScale, int stereoDepth,
							   int preDelay, int wetGain) {
				this.reverberance = reverberance;
				this.hfDamping = hfDamping;
				this.roomScale = roomScale;
				this.stereoDepth = stereoDepth;
				this.preDelay = preDelay;
				this.wetGain = wetGain;
			}

			/**
			 * 混响音效
			 * @param effectGroup	音效所属于的组
			 * @param index			音效所属于的索引
			 */
			public ReverbParam(int effectGroup, int index) {
				this.effectGroup = effectGroup;
				this.index = index;
			}

			/**
			 * This form leaves group, index and every numeric setting at 0.
			 */
			public ReverbParam(String effectName, String effectParam) {
				this.effectName = effectName;
				this.effectParam = effectParam;
			}

			public ReverbParam(int effectGroup, int index, String effectName, String effectParam,
							   int reverberance, int hfDamping, int roomScale, int stereoDepth,
							   int preDelay, int wetGain) {
				this.effectGroup = effectGroup;
				this.index = index;
				this.effectName = effectName;
				this.effectParam = effectParam;
				this.reverberance = reverberance;
				this.hfDamping = hfDamping;
				this.roomScale = roomScale;
				this.stereoDepth = stereoDepth;
				this.preDelay = preDelay;
				this.wetGain = wetGain;
			}

			/**
			 * All ints start at 0 and both strings at null until the chained setters fill them.
			 */
			public ReverbParam() {
			}

			/**
			 * 音效所属于的组
			 **/
			private int effectGroup;
			/**
			 * 音效所属于的索引
			 **/
			private int index;
			/**
			 * 音效名称
			 **/
			private String effectName;
			/**
			 * 音效参数
			 **/
			private String effectParam;

			//混响时间
			private int reverberance;
			//高频阻尼
			private int hfDamping;
			//房间容量
			private int roomScale;
			//混响深度
			private int stereoDepth;
			//预延迟
			private int preDelay;
			//混响增益
			private int wetGain;

			public ReverbParam setEffectGroup(int effectGroup) {
				this.effectGroup = effectGroup;
				return this;
			}

			public ReverbParam setEffectName(String effectName) {
				this.effectName = effectName;
				return this;
			}

			public ReverbParam setEffectParam(String effectParam) {
				this.effectParam = effectParam;
				return this;
			}

			public ReverbParam setHfDamping(int hfDamping) {
				this.hfDamping = hfDamping;
				return this;
			}

			public ReverbParam setIndex(int index) {
				this.index = index;
				return this;
			}

			public ReverbParam setPreDelay(int preDelay) {
				this.preDelay = preDelay;
				return this;
			}

			public ReverbParam setReverberance(int reverberance) {
				this.reverberance = reverberance;
				return this;
			}

			public ReverbParam setRoomScale(int roomScale) {
				this.roomScale = roomScale;
				return this;
			}

			public ReverbParam setStereoDepth(int stereoDepth) {
				this.stereoDepth = stereoDepth;
				return this;
			}

			public ReverbParam setWetGain(int wetGain) {
				this.wetGain = wetGain;
				return this;
			}

			public int getEffectGroup() {
				return effectGroup;
			}

			public int getIndex() {
				return index;
			}

			public String getEffectName() {
				return effectName;
			}

			public String getEffectParam() {
				return effectParam;
			}

			public int getReverberance() {
				return reverberance;
			}

			public int getHfDamping() {
				return hfDamping;
			}

			public int getRoomScale() {
				return roomScale;
			}

			public int getStereoDepth() {
				return stereoDepth;
			}

			public int getPreDelay() {
				return preDelay;
			}

			public int getWetGain() {
				return wetGain;
			}

			/**
			 * Every field is written in a fixed order, whatever constructor built the object, so
			 * unset ints go out as 0 and unset strings are passed as null.
			 */
			public void writeToBuffer(ParcelBuffer buffer) {
				buffer.writeInt(effectGroup);
				buffer.writeInt(index);
				buffer.writeString(effectName);
				buffer.writeString(effectParam);
				buffer.writeInt(reverberance);
				buffer.writeInt(hfDamping);
				buffer.writeInt(roomScale);
				buffer.writeInt(stereoDepth);
				buffer.writeInt(preDelay);
				buffer.writeInt(wetGain);
			}

		}
	}

	/**
	 * Static so any M can receive the settings. The buffer is recycled in both branches, and null
	 * processing stores null under key 202, clearing earlier settings.
	 */
	public static void writeAudioProcessing(M mediaObject, AudioProcessing processing) {
		ParcelBuffer buffer = ParcelBuffer.obtain();
		if (processing != null) {
			processing.writeToBuffer(buffer);
			mediaObject.native_setData(202, buffer.marshall());
		} else {
			mediaObject.native_setData(202, null);
		}
		buffer.recycle();
	}

	/**
	 * 获取后期处理音效类型
	 */
	public int getAudioFilterType() {
		// Reads key 4, which setAudioFilterType writes.
		return native_getInteger(4);
	}

	/**
	 * 音频文件的播放类型
	 * 
	 * @return AUDIO_TYPE_MAIN,AUDIO_TYPE_BACKGROUND,AUDIO_TYPE_DUBBING
	 */
	public int getAudioType() {
		// Narrows the stored long to int; setAudioType stores only 0 to 2.
		long value = native_getLong(20);
		return (int) value;
	}

	/**
	 * Unless rightNow is set, the base duration is divided by speed: 10000 at speed 2.0 returns
	 * 5000. A stored speed of 0 skips the division.
	 */
	@Override
	public int getDuration(boolean rightNow) {
		if (!rightNow && getSpeed() != 0) {
			return (int) (super.getDuration(rightNow) / getSpeed());
		}
		return super.getDuration(rightNow);
	}

	@Override
	public int getMediaObjectType() {
		// Reassigns the id from hashCode on every call before returning type code 1.
		setId(hashCode());
		return 1;
	}

	public int getMixFactor() {
		return native_getInteger(18);
	}

	/**
	 * setSpeed stores hundredths, so a stored 150 reads as 1.5.
	 */
	public float getSpeed() {
		return native_getInteger(19) / 100.0f;
	}

	@Override
	public void readFromParcel(Parcel in) {
		// No fields of its own are parceled; all state comes from M.
		super.readFromParcel(in);
	}

	/**
	 * 设置后期处理音效类型
	 */
	public void setAudioFilterType(int audioFilter) {
		setAudioFilterType(audioFilter, null);
	}

	/**
	 * 音频文件的播放类型
	 * 
	 * @param audioType
	 *            [0,1,2]
	 * @return set 成功?
	 */
	public boolean setAudioType(int audioType) {
		if (audioType >= AUDIO_TYPE_MAIN && audioType <= AUDIO_TYPE_DUBBING) {
			native_setData(20, audioType);
			return true;
		}
		return false;
	}

	@Override
	public void setMediaFilePath(String mediaFilePath) {
		super.setMediaFilePath(mediaFilePath);
	}

	/**
	 * 设置音频的混合因子
	 * 
	 * @param factor
	 *            混合因子
	 */
	public void setMixFactor(int factor) {
		// Writes the factor unchecked; the public constructor starts it at 75.
		native_setData(18, factor);
	}

	/**
	 * 音速
	 * 
	 * @param speed
	 *            [0.25-4.0]
	 * @return set 成功?
	 */
	public boolean setSpeed(float speed) {
		// Speed is truncated to hundredths, so 1.337 stores 133 and reads back as 1.33; a value
		// outside 0.25 to 4 keeps the old speed.
		if (speed >= 0.25 && speed <= 4) {
			native_setData(19, (int) (speed * 100f));
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Appends the mix factor read from native storage to M's description.
		return String.format("%s,factor(%d)", super.toString(), getMixFactor());
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}

	/**
	 * aTimeLine is used as the media file path and duration as the intrinsic duration; mix factor
	 * 75 and the dubbing type are the defaults.
	 */
	public AudioObject(String aTimeLine, int duration) {
		setIntrinsicDuration(duration);
		setMediaFilePath(aTimeLine);
		setMixFactor(75);
		setAudioType(AUDIO_TYPE_DUBBING);
	}

	@Override
	public M clone() {
		// Copies only what M's copy constructor copies.
		return new AudioObject(this);
	}

	/**
	 * 设置后期处理音效类型
	 * 
	 * @param audioFilter
	 *            音效类型
	 * @param audioProcessing
	 *            处理参数
	 */
	public void setAudioFilterType(int audioFilter, AudioProcessing audioProcessing) {
		// Processing is written before the filter type, and a null processing clears key 202, so
		// the one-argument overload also drops any earlier AudioProcessing.
		writeAudioProcessing(this, audioProcessing);
		native_setData(4, (long) audioFilter);
	}

	public AudioObject(AudioObject audioObject) {
		super(audioObject);

	}
}
