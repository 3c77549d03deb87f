/*
 * Describes one visual media item whose settings are kept through the inherited native_*
 * accessors, keyed by small integer slots and external-property indices. Many setters pack several
 * values into one 64-bit long, such as rectangles, show angles with an anchor, animation type with
 * interpolation, and background filter with strength, and the matching getters unpack the same bit
 * layout. Filters form a chain: addFilterType goes through applyFilterParameters, which loads the
 * byte blob in slot 201, lets addFilterParametersData append type ids and serialized FilterParams,
 * and stores the blob back, while filterTypeIds tracks the ids on the Java side.
 * addFilterTypeFinished must run after the additions, as setFilterType and applyOutputRectangle
 * do, to copy the first id into the low half of slot 4, which getFilterType reads.
 */
package com.rd.xpk.editor.modal;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.utils.ParcelBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class VisualM extends M
		implements AspectRatioProvider, OutputRectangleHandler {

	/**
	 * The typed subclasses let instanceof checks, as in getFloatValue and readFromBytes, tell
	 * float entries apart from the other kinds.
	 */
	public static class FloatParam extends ParamValue<Float> {
		public FloatParam(float startValue, float endValue,
				Interpolation interpolation) {
			super(startValue, endValue, interpolation);
		}
	}

	public static class IntParam extends ParamValue<Integer> {
		public IntParam(int startValue, int endValue,
				Interpolation interpolation) {
			super(startValue, endValue, interpolation);
		}
	}

	public static class PointFParam extends ParamValue<PointF> {
		public PointFParam(PointF startValue, PointF endValue,
				Interpolation interpolation) {
			super(startValue, endValue, interpolation);
		}
	}

	public static class PointParam extends ParamValue<Point> {
		public PointParam(Point startValue, Point endValue,
				Interpolation interpolation) {
			super(startValue, endValue, interpolation);
		}
	}

	public static class RectFParam extends ParamValue<RectF> {
		public RectFParam(RectF startValue, RectF endValue,
				Interpolation interpolation) {
			super(startValue, endValue, interpolation);
		}
	}

	public static class RectParam extends ParamValue<Rect> {
		public RectParam(Rect startValue, Rect endValue,
				Interpolation interpolation) {
			super(startValue, endValue, interpolation);
		}
	}

	/**
	 * Holds a start value, an end value and an interpolation; only the start value is readable
	 * through getValue, and the end value only leaves through writeToParcel.
	 */
	public static class ParamValue<T> {
		private T value;
		private T second;
		private Interpolation interpolation;

		public ParamValue(T startValue, T endValue,
				Interpolation interpolation) {
			this.interpolation = interpolation;
			this.value = startValue;
			this.second = endValue;
		}

		public T getValue() {
			return value;
		}

		public void writeToParcel(ParcelBuffer output) {
			output.writeValue(value);
			output.writeValue(second);
			// A missing interpolation is written as ordinal 0, so the entry keeps the same
			// three-field layout that readFromBytes expects.
			output.writeInt(interpolation != null ? interpolation.ordinal()
					: 0);
		}
	}

	/**
	 * A string-keyed set of animatable filter values, plus string settings and a timeline range;
	 * it is serialized by writeToParcel and restored by readFromBytes.
	 */
	public static final class FilterParams {
		public static final float DEFAULT_BRIGHTNESS_VALUE = 0f;
		public static final float DEFAULT_SHARPEN_VALUE = 0f;
		public static final float DEFAULT_SATURATION_VALUE = 1f;
		public static final float DEFAULT_CONTRAST_VALUE = 1f;
		public static final float DEFAULT_EXPOSURE_VALUE = 0f;
		public static final float DEFAULT_WHITEBLANCE_VALUE = 0f;
		public static final String KEY_CONTRAST = "contrast";
		public static final String KEY_BRIGHTNESS = "brightness";
		public static final String KEY_EXPOSURE = "exposure";
		public static final String KEY_SATURATION = "saturation";
		public static final String KEY_WHITEBLANCE = "whiteblance";
		public static final String KEY_FEATHER_X = "feather";
		public static final String KEY_PATH_LOOKUP = "lookupfilterpath";
		public static final String KEY_PATH_ACV = "acvfitlerpath";
		public static final String KEY_PATH_RESOURCE = "path_resource";
		public static final String KEY_STRING_SHADER = "stringshader";
		public static final String KEY_PENCIL_TYPE = "pencilType";
		public static final String KEY_PENCIL_LINESIZE = "lineSize";
		public static final String KEY_PENCIL_HATCHINGSIZE = "hatchingSize";
		public static final String KEY_PENCIL_CHROMA = "chroma";
		public static final String KEY_DEFAULT_OR_SHARPEN = "default";

		/**
		 * Only one path survives serialization, chosen in this order: ACV, lookup, resource,
		 * shader. For example, with both an ACV path and a lookup path set, only the ACV path is
		 * written.
		 */
		private String resourcePath() {
			if (strings.containsKey(KEY_PATH_ACV))
				return strings.get(KEY_PATH_ACV);
			if (strings.containsKey(KEY_PATH_LOOKUP))
				return strings.get(KEY_PATH_LOOKUP);
			if (strings.containsKey(KEY_PATH_RESOURCE))
				return strings.get(KEY_PATH_RESOURCE);
			if (strings.containsKey(KEY_STRING_SHADER))
				return strings.get(KEY_STRING_SHADER);
			return null;
		}

		private HashMap<String, ParamValue> values = new HashMap<String, ParamValue>();
		private HashMap<String, String> strings = new HashMap<String, String>();
		/**
		 * Both bounds start at 0 and are written before the entries; the copy constructor does not
		 * carry them over, so a copy starts with 0, 0.
		 */
		private int timelineStart, timelineEnd;

		/**
		 * Chains to the float constructor with -1, and because that value is negative no default
		 * entry is stored, which leaves the maps empty.
		 */
		public FilterParams() {
			this(-1f);
		}

		/**
		 * The Point, PointF, Rect and RectF constructors store the value under
		 * KEY_DEFAULT_OR_SHARPEN with a null end value.
		 */
		public FilterParams(Point def) {
			put(KEY_DEFAULT_OR_SHARPEN, def);
		}

		public FilterParams(PointF def) {
			put(KEY_DEFAULT_OR_SHARPEN, def);
		}

		public FilterParams(RectF def) {
			put(KEY_DEFAULT_OR_SHARPEN, def);
		}

		public FilterParams(Rect def) {
			put(KEY_DEFAULT_OR_SHARPEN, def);
		}

		/**
		 * Stores the same start and end under KEY_DEFAULT_OR_SHARPEN; for example, 0.5f becomes
		 * FloatParam(0.5, 0.5).
		 */
		public FilterParams(float def) {
			this(def, def, Interpolation.LINER);
		}

		public FilterParams(float def, float endDef,
				Interpolation interpolation) {
			// Negative values and NaN both fail this test, so no default entry is created; 0
			// passes and is stored.
			if (def >= 0)
				setDefaultValue(def, endDef, interpolation);
		}

		/**
		 * The single-value Point, PointF, Rect and RectF overloads pass a null end, whereas the
		 * int and float overloads repeat the start value as the end.
		 */
		public FilterParams put(String key, Point start) {
			return put(key, start, null, Interpolation.LINER);
		}

		public FilterParams put(String key, Point start, Point end) {
			return put(key, start, end, Interpolation.LINER);
		}

		public FilterParams put(String key, Point start, Point end,
				Interpolation interpolation) {
			values.put(key, new PointParam(start, end, interpolation));
			return this;
		}

		public FilterParams put(String key, PointF start) {
			return put(key, start, null, Interpolation.LINER);
		}

		public FilterParams put(String key, PointF start, PointF end) {
			return put(key, start, end, Interpolation.LINER);
		}

		public FilterParams put(String key, PointF start, PointF end,
				Interpolation interpolation) {
			values.put(key, new PointFParam(start, end, interpolation));
			return this;
		}

		public FilterParams put(String key, Rect start) {
			return put(key, start, null, Interpolation.LINER);
		}

		public FilterParams put(String key, Rect start, Rect end) {
			return put(key, start, end, Interpolation.LINER);
		}

		public FilterParams put(String key, Rect start, Rect end,
				Interpolation interpolation) {
			values.put(key, new RectParam(start, end, interpolation));
			return this;
		}

		public FilterParams put(String key, RectF start) {
			return put(key, start, null, Interpolation.LINER);
		}

		public FilterParams put(String key, RectF start, RectF end) {
			return put(key, start, end, Interpolation.LINER);
		}

		public FilterParams put(String key, RectF start, RectF end,
				Interpolation interpolation) {
			values.put(key, new RectFParam(start, end, interpolation));
			return this;
		}

		public FilterParams put(String key, String value) {
			strings.put(key, value);
			return this;
		}

		public FilterParams put(String key, int start) {
			return put(key, start, start, Interpolation.LINER);
		}

		public FilterParams put(String key, int start, int end) {
			return put(key, start, end, Interpolation.LINER);
		}

		public FilterParams put(String key, int start, int end,
				Interpolation interpolation) {
			values.put(key, new IntParam(start, end, interpolation));
			return this;
		}

		public FilterParams put(String key, float start) {
			return put(key, start, start, Interpolation.LINER);
		}

		public FilterParams put(String key, float start, float end) {
			return put(key, start, end, Interpolation.LINER);
		}

		public FilterParams put(String key, float start, float end,
				Interpolation interpolation) {
			// A NaN start skips the put entirely, so any earlier entry under the key stays in
			// place.
			if (!Float.isNaN(start)) {
				if (Float.isNaN(end)) {
					// A NaN end is replaced by the start; for example, put("contrast", 1.2f, NaN)
					// stores 1.2 to 1.2.
					end = start;
				}
				values.put(key, new FloatParam(start, end, interpolation));
			}
			return this;
		}

		/**
		 * One key may exist in both maps, so it is removed from both.
		 */
		public FilterParams remove(String key) {
			values.remove(key);
			strings.remove(key);
			return this;
		}

		public FilterParams reset() {
			values.clear();
			strings.clear();
			timelineStart = timelineEnd = 0;
			return this;
		}

		// return Float.NEGATIVE_INFINITY if don't exists.
		private float getFloatValue(String key) {
			// An entry of any other type under the key also yields NEGATIVE_INFINITY, so a caller
			// that checks for a value above 0 treats it as absent.
			return values.containsKey(key)
					&& values.get(key) instanceof FloatParam ? ((FloatParam) values
					.get(key)).getValue() : Float.NEGATIVE_INFINITY;
		}

		/**
		 * Unlike the float constructor, this has no negative check, so any non-NaN value is
		 * stored.
		 */
		public FilterParams setDefaultValue(float startValue, float endValue,
				Interpolation interpolation) {
			return put(KEY_DEFAULT_OR_SHARPEN, startValue, endValue,
					interpolation);
		}

		public FilterParams setDefaultValue(float value) {
			return setDefaultValue(value, value, Interpolation.LINER);
		}

		public FilterParams setTimelineRange(int start, int end) {
			timelineStart = start;
			timelineEnd = end;
			return this;
		}

		/**
		 * Keeps only the six adjustment keys, which are brightness, contrast, exposure,
		 * saturation, whiteblance and feather, and clears every string, so a later resourcePath
		 * returns null.
		 */
		public void keepOnlyAdjustments() {
			HashMap<String, ParamValue> hashMap = new HashMap<String, ParamValue>();
			for (String key : values.keySet()) {
				if (key.equals(KEY_BRIGHTNESS) || key.equals(KEY_CONTRAST)
						|| key.equals(KEY_EXPOSURE)
						|| key.equals(KEY_SATURATION)
						|| key.equals(KEY_WHITEBLANCE)
						|| key.equals(KEY_FEATHER_X)) {
					hashMap.put(key, values.get(key));
				}
			}
			// The filtered copy replaces the map object itself, so a copy made earlier with copy()
			// keeps its own full map.
			values = hashMap;
			strings.clear();
		}

		/**
		 * The complement of keepOnlyAdjustments: it drops the six adjustment keys and leaves the
		 * string map untouched.
		 */
		public void removeAdjustments() {
			HashMap<String, ParamValue> hashMap = new HashMap<String, ParamValue>();
			for (String key : values.keySet()) {
				if (!key.equals(KEY_BRIGHTNESS) && !key.equals(KEY_CONTRAST)
						&& !key.equals(KEY_EXPOSURE)
						&& !key.equals(KEY_SATURATION)
						&& !key.equals(KEY_WHITEBLANCE)
						&& !key.equals(KEY_FEATHER_X)) {
					hashMap.put(key, values.get(key));
				}
			}
			values = hashMap;
		}

		/**
		 * Shallow: both maps are copied with putAll, so the two objects share the same ParamValue
		 * instances.
		 */
		public FilterParams copy() {
			return new FilterParams(this);
		}

		public FilterParams(FilterParams src) {
			this();
			values.putAll(src.values);
			strings.putAll(src.strings);
		}

		/**
		 * Layout: timelineStart, timelineEnd, the entry count, then for each entry its key
		 * followed by value, end and interpolation ordinal, and finally one resource path string,
		 * which is null when none is set.
		 */
		public void writeToParcel(ParcelBuffer output) {
			output.writeInt(timelineStart);
			output.writeInt(timelineEnd);
			output.writeInt(values.size());
			for (String key : values.keySet()) {
				ParamValue value = values.get(key);
				if (value != null) {
					output.writeString(key);
					value.writeToParcel(output);
				} else {
					// A null entry still writes a null key and a zero float placeholder, so the
					// number of records matches the count written above.
					output.writeString(null);
					new FloatParam(0, 0, Interpolation.LINER)
							.writeToParcel(output);
				}
			}
			output.writeString(resourcePath());
		}

		/**
		 * Reads back what writeToParcel wrote. Floats return as FloatParam, other values keep
		 * their type, and the one resource path returns under KEY_PATH_RESOURCE.
		 */
		public FilterParams readFromBytes(byte[] data) {
			// Merges into the existing maps without clearing them, so a key read here overwrites
			// an entry already present and leaves the others as they were.
			Parcel in = Parcel.obtain();
			in.unmarshall(data, 0, data.length);
			in.setDataPosition(0);
			setTimelineRange(in.readInt(), in.readInt());
			// The stored count drives the loop, so each record must hold exactly a key, two values
			// and one int, as ParamValue.writeToParcel writes them.
			for (int i = in.readInt(); i > 0; i--) {
				String key = in.readString();
				Object start = in.readValue(null), end = in.readValue(null);
				Interpolation interpolation = Interpolation.valueOf(in.readInt());
				// A float record's end value is also cast to Float, which holds for records
				// written by FloatParam, since put replaces a NaN end with the start value.
				values.put(key, start instanceof Float ? new FloatParam((Float) start, (Float) end, interpolation)
						: new ParamValue<Object>(start, end, interpolation));
			}
			String path = in.readString();
			if (path != null)
				strings.put(KEY_PATH_RESOURCE, path);
			// Returns the pooled Parcel after the last read; nothing may read from it after this
			// point.
			in.recycle();
			return this;
		}
	}

	/**
	 * Indices for setExternalProperty; the gray clip and color range settings sit on adjacent
	 * indices 2 and 3.
	 */
	public static final int EP_INDEX_MAX = 5;
	public static final int EP_INDEX_LAYOUT_MODE = 1;
	public static final int EP_INDEX_GRAY_COLOR_RANGE = 2;
	public static final int EP_INDEX_GRAY_CLIP = 3;
	public static final int EP_INDEX_BACKGROUND_FILTER_CONFIG = 4;
	public static final int EP_INDEX_BLEND_PARAMETERS = 5;

	/**
	 * Bit flags combined through appendFlag, removeFlag and existsFlag; each one is a distinct
	 * power of two, so they can be set independently.
	 */
	public static final long EP_FLAG_APPLIED_BY_MAIN_VIDEO = 2L;
	public static final long EP_FLAG_AUDIO_MUTE = 4L;
	public static final long EP_FLAG_REPEAT = 8L;
	public static final long EP_FLAG_PRELOADING = 32L;
	public static final long EP_FLAG_VISIBILITY = 64L;
	public static final long EP_FLAG_BACKGROUND_VISIABLE = 256L;
	public static final long EP_FLAG_BLEND_ENABLED = 512L;
	public static final long EP_FLAG_MERGE_MEDIA_LOAD = 1024L;
	public static final long EP_FLAG_BLEND_ONE_MODE = 128L;
	public static final long EP_FLAG_FILTER_DISABLE = 1L;
	public static final long EP_FLAG_FORCE_SW = 16L;
	public static final long EP_FLAG_DELAYED_LOAD = 8192L;

	public static final long EP_FLAG_NONE_DEFAULT_OUTPUT = 4096L;
	public static final long EP_FLAG_USE_IMAGE_FORMAT = 2048L;
	public static final int EP_FLAG_SHIFT_VISUALM = 10;
	/**
	 * Extra filter ids sit above 65536, while the custom-filter range starts at 0x200 (512);
	 * addFilterParametersData compares type ids against that 512 boundary.
	 */
	public static final int FILTER_ID_EXTRA_BASE = 65536;
	public static final int FILTER_TYPE_NORMAL = 0;
	public static final int FILTER_TYPE_GRAY = 1;
	public static final int FILTER_TYPE_SEPIA = 2;
	public static final int FILTER_TYPE_COLD = 3;
	public static final int FILTER_TYPE_WARM = 4;
	public static final int FILTER_TYPE_LOOKUP = FILTER_ID_EXTRA_BASE + 1;
	public static final int FILTER_TYPE_DARK = FILTER_ID_EXTRA_BASE + 11;
	public static final int FILTER_TYPE_GAUSSIAN_BLUR = FILTER_ID_EXTRA_BASE + 12;
	public static final int FILTER_TYPE_BEAUTIFY = FILTER_ID_EXTRA_BASE + 13;
	public static final int FILTER_TYPE_SKIN_BEAUTIFY = FILTER_ID_EXTRA_BASE + 14;
	public static final int FILTER_TYPE_COLOR_SEPARATION = FILTER_ID_EXTRA_BASE + 15;
	public static final int FILTER_TYPE_SPOT_LIGHTS = FILTER_ID_EXTRA_BASE + 16;
	public static final int FILTER_TYPE_VIGNETTE = FILTER_ID_EXTRA_BASE + 17;
	public static final int FILTER_TYPE_PIXELATION = FILTER_ID_EXTRA_BASE + 18;
	public static final int FILTER_TYPE_ECHO = FILTER_ID_EXTRA_BASE + 21;
	public static final int FILTER_TYPE_DEWATERMARK = FILTER_ID_EXTRA_BASE + 22;
	public static final int FILTER_TYPE_PENCIL_SKETCH = FILTER_ID_EXTRA_BASE + 23;
	public static final int FILTER_TYPE_CUSTOM_START = 0x200;
	public static final int CUSTOM_ACV_FILTER_ID_START = 256;
	/**
	 * A Java-side copy of the layout mode, mirrored to EP_INDEX_LAYOUT_MODE by setLayoutMode and
	 * written after the superclass fields by writeToParcel.
	 */
	private int layoutMode = 1;

	private MGroup parentGroup;
	/**
	 * When true, resetting the chain with a type of 0x200 or above first writes a normal-filter
	 * entry that carries the adjustment values.
	 */
	private boolean needAppendNormalFilter = true;

	/**
	 * Type ids in the order they were written to the slot 201 blob; a reset clears the list, and
	 * its first element ends up in slot 4.
	 */
	private List<Integer> filterTypeIds = new ArrayList<Integer>();

	public VisualM() {
		setParentGroup(null);
		setMediaFilePath(null);
		setVisibility(true);
		// Pushes the field's initial value, 1, into the external property so both copies agree.
		setLayoutMode(getLayoutMode());
		setShowAngle(0, 0);
		setFilterDisable(false);
		setExternalProperty(EP_INDEX_GRAY_COLOR_RANGE, (long) 0);
		setExternalProperty(EP_INDEX_GRAY_CLIP, (long) 0);
		setExternalProperty(EP_INDEX_BACKGROUND_FILTER_CONFIG, (long) 0);
		setExternalProperty(EP_INDEX_BLEND_PARAMETERS, (long) 0);

		// The visible-background flag must be set first, because setBackgroundFilterType does
		// nothing unless that flag exists.
		setBackgroundVisiable(true);
		setBackgroundFilterType(FILTER_TYPE_DARK, 0.45f);
	}

	public void setTransitionIn(com.rd.xpk.editor.modal.T val) {
		native_setData(11, val.getId());
	}

	public void setTransitionOut(com.rd.xpk.editor.modal.T val) {
		native_setData(12, val.getId());
	}

	/**
	 * Writes this instance's own layoutMode field, which starts at 1, to the external property
	 * after the superclass copy.
	 */
	public VisualM(M val) {
		super(val);
		setLayoutMode(getLayoutMode());
	}

	/**
	 * Appends one filter to marshall and returns the id that addFilterType should put at the front
	 * of filterTypeIds. With filterTypeFirst set (a reset), the list is cleared and the type id
	 * itself is not written unless a normal filter was prepended. Example: a reset with
	 * FILTER_TYPE_GRAY and params holding default 0.3 and brightness 0.1 writes the params, then
	 * id 65555 plus the same params stripped of brightness, then removes the default key; it
	 * returns 1, so filterTypeIds ends as [1, 65555].
	 */
	public int addFilterParametersData(int filterType, FilterParams params,
			ParcelBuffer marshall, boolean filterTypeFirst,
			boolean onlyAdjustments) {
		int appendNormalFilterType = filterType;
		// when resetting, the type id is only written if a normal filter was
		// prepended
		boolean writeFilterType = true;
		if (filterTypeFirst) {
			filterTypeIds.clear();
			if (needAppendNormalFilter && filterType >= 0x200) {
				FilterParams normalParams = null;
				if (params != null) {
					// The adjustments go to a copy, so keepOnlyAdjustments leaves the caller's
					// params untouched here.
					normalParams = params.copy();
					normalParams.keepOnlyAdjustments();
				}
				// The nested call has filterTypeFirst set with type 0, which is below 0x200, so it
				// writes the normal params without an id; the outer call then writes the custom
				// id. Example: 0x300 leads to the list [0x300] here and [0, 0x300] once
				// addFilterType inserts the returned 0.
				addFilterParametersData(FILTER_TYPE_NORMAL, normalParams,
						marshall, true, filterType > 0x200);
				appendNormalFilterType = FILTER_TYPE_NORMAL;
			} else {
				writeFilterType = false;
			}
		}

		if (writeFilterType) {
			// A negative type is written as 0, but the unclamped value is still used in the
			// comparisons below and as the return value.
			if (filterType < 0)
				filterType = 0;
			marshall.writeInt(filterType);
			filterTypeIds.add(filterType);
		}
		if (params == null)
			params = new FilterParams();
		// This mutates the caller's params object, since no copy is taken here. A type of exactly
		// 512 is neither stripped here nor sent into the branch below.
		if (filterType > 512) {
			params.removeAdjustments();
		}
		params.writeToParcel(marshall);
		if (filterType < 0x200) {
			// Only a positive default value adds the extra 65555 entry; because the params were
			// already written above, the default value appears in both records before being
			// removed from the object.
			if (!onlyAdjustments && params.getFloatValue(FilterParams.KEY_DEFAULT_OR_SHARPEN) > 0) {
				addFilterParametersData(65555,
						params, marshall, false, true);
				params.remove(FilterParams.KEY_DEFAULT_OR_SHARPEN);
			}
		}
		return appendNormalFilterType;
	}

	/**
	 * A reset deletes slot 201 and starts from an empty buffer; otherwise the existing blob is
	 * loaded so the new filter is appended to it.
	 */
	private int applyFilterParameters(int filterType, FilterParams params,
			boolean resetFilter) {
		ParcelBuffer marshall = ParcelBuffer.obtain();
		try {
			if (resetFilter)
				native_setData(201, null);
			else {
				byte[] old = native_getByteArray(201);
				if (old != null && old.length > 0)
					marshall.unmarshall(old, 0, old.length);
			}
			return addFilterParametersData(filterType, params, marshall,
					resetFilter, false);
		} finally {
			// The finally block stores the buffer and recycles it even if appending throws, so
			// slot 201 always receives the buffer contents.
			native_setData(201, marshall.marshall());
			marshall.recycle();
		}
	}

	public void addFilterTypeFinished() {
		// Only when show quads have been added to array slot 5 does the chain need a 65556 entry.
		// With no blob yet, it starts one, and it resets when no ids are tracked.
		if (native_getArrayDataSize(5) > 0) {
			int filterType = 65556;
			byte[] data = native_getByteArray(201);
			if (data == null) {
				addFilterType(filterType, filterTypeIds.size() == 0);
			} else if (filterTypeIds.size() > 0
					&& filterTypeIds.get(filterTypeIds.size() - 1) != filterType) {
				addFilterType(filterType, false);
			}
		}
		// Keeps the high 32 bits of slot 4 and replaces the low 32 with the first tracked id, or
		// with 0 when the list is empty.
		native_setData(
				4,
				(native_getLong(4) & 0xFFFFFFFF00000000l)
						| ((filterTypeIds.size() > 0 ? filterTypeIds.get(0) : 0l) & 0xFFFFFFFFL));
	}

	public void addFilterType(int filterType) {
		addFilterType(filterType, null, false);
	}

	public void addFilterType(int filterType, boolean afterDefaultFilterType) {
		addFilterType(filterType, null, afterDefaultFilterType);
	}

	public void addFilterType(int filterType, FilterParams filterParams) {
		addFilterType(filterType, filterParams, false);
	}

	/**
	 * The afterDefaultFilterType flag doubles as the reset flag: true clears the blob and the id
	 * list, then inserts the returned id at the front. A filter-disable flag turns any requested
	 * type into the normal type.
	 */
	public void addFilterType(int filterType, FilterParams filterParams,
			boolean afterDefaultFilterType) {
		filterType = applyFilterParameters(
				isFitlerDisabled() ? FILTER_TYPE_NORMAL : filterType,
				filterParams, afterDefaultFilterType);
		if (afterDefaultFilterType) {
			filterTypeIds.add(0, filterType);
		}
	}

	@Override
	public void applyOutputRectangle(int outputWidth, int outputHeight,
			EnhanceVideoEditor editor) {
		// The output size and editor are not used; this only finishes the filter chain.
		addFilterTypeFinished();
	}

	public int getAngle() {
		return native_getInteger(20);
	}

	public Interpolation getAnimationInterpolation() {
		// Interpolation ordinal in the high 32 bits of slot 13, as setAnimationType packs it.
		return Interpolation.valueOf((int) (native_getLong(13) >> 32));
	}

	public AnimationType getAnimationType() {
		return AnimationType.valueOf(native_getInteger(13) & 0xffff);
	}

	/**
	 * When the clip start is empty, the ratio uses the rotated size; for example, 1920x1080 at
	 * angle 90 gives 1080/1920 = 0.5625. A zero height yields an infinite or NaN float result.
	 */
	public float getClipAspectRatio() {
		Rect clipRectangeStart = getValidClipRectangleStart();
		if (clipRectangeStart.isEmpty())
			return ((float) getWidth()) / getHeight();
		return ((float) clipRectangeStart.width())
				/ clipRectangeStart.height();
	}

	public Rect getClipRectangeEnd() {
		return longToRect(native_getLong(17));
	}

	public Rect getClipRectangleStart() {
		return longToRect(native_getLong(16));
	}

	@Override
	public float getDisAspectRatio(float ratio) {
		Rect showRectangleStart = getShowRectangleStart();
		if (getLayoutMode() == 0
				&& !showRectangleStart.isEmpty()) {
			return ((float) showRectangleStart.width())
					/ showRectangleStart.height();
		}
		return getClipAspectRatio();
	}

	public int getFilterType() {
		// Reads the low half of slot 4, which addFilterTypeFinished writes.
		return (int) (native_getLong(4) & 0xFFFFFFFF);
	}

	public void setFilterType(int filterType) {
		setFilterType(filterType, null);
	}

	public void setFilterType(int filterType, FilterParams filterParams) {
		// Resets the chain with this single filter, then publishes it, so any earlier filters are
		// discarded.
		addFilterType(filterType, filterParams, true);
		addFilterTypeFinished();
	}

	public String getGrayOrAPNGMediaFilePath() {
		// Source index 1 is shared by setAPNGMediaFilePath and setGrayMediaFilePath, so whichever
		// was called last wins.
		return getMediaSourcePath(1);
	}

	@Override
	public int getHeight() {
		// The intrinsic sides swap when the angle is not a multiple of 180, so 90 and -90 swap
		// while 180 does not.
		if (getAngle() % 180 == 0)
			return getIntrinsicHeight();
		else
			return getIntrinsicWidth();
	}

	public int getIntrinsicHeight() {
		return super.getHeight();
	}

	public int getIntrinsicWidth() {
		return super.getWidth();
	}

	public int getLayoutMode() {
		return layoutMode;
	}

	public MGroup getParentGroup() {
		return parentGroup;
	}

	public PointF getShowAnchorPoint() {
		PointF out = new PointF();
		long pointData = native_getLong(22);
		// The anchor lives in the high 32 bits of slot 22, x in the upper 16 and y in the lower
		// 16, as setShowAngle packs them.
		pointData >>= 32;
		out.x = (int) ((pointData >> 16) & 0xffFF);
		out.y = (int) (pointData & 0xffFF);
		// A stored x or y of 5000 or more makes both be divided; for example, the fallback 5000,
		// 5000 that setShowAngle writes for an out-of-range anchor reads back as 0.5, 0.5.
		if (out.x >= 5000 || out.y >= 5000) {
			// stored as fractions scaled by 10000
			out.x /= 10000f;
			out.y /= 10000f;
		}
		return out;
	}

	public int getShowAngleEnd() {
		int ns = (int) (native_getLong(22) & 0xffFF);
		// Undoes the +65535 that setShowAngle applies to negatives; for example, -90 is stored as
		// 65445 and read back as 65445 - 65535 = -90. Angles from -32767 to 32767 round-trip this
		// way.
		if (ns > 32767)
			ns -= 65535;
		return ns;
	}

	public int getShowAngleStart() {
		// The start angle sits in bits 16 to 31 of slot 22 and is decoded the same way as the end
		// angle.
		int ns = (int) ((native_getLong(22) >> 16) & 0xffFF);
		if (ns > 32767)
			ns -= 65535;
		return ns;

	}

	public Rect getShowRectangleEnd() {
		return longToRect(native_getLong(15));
	}

	public Rect getShowRectangleStart() {
		return longToRect(native_getLong(14));
	}

	public int getTransitionInId() {
		return native_getInteger(11);
	}

	/**
	 * Returns the stored clip start unchanged; getClipAspectRatio relies on it.
	 */
	public Rect getValidClipRectangleStart() {
		return getClipRectangleStart();
	}

	public int getTransitionOutId() {
		return native_getInteger(12);
	}

	@Override
	public int getWidth() {
		if (getAngle() % 180 == 0)
			return getIntrinsicWidth();
		else
			return getIntrinsicHeight();
	}

	public boolean isBlendEnabled() {
		return existsFlag(EP_FLAG_BLEND_ENABLED);
	}

	public boolean isFitlerDisabled() {
		return existsFlag(EP_FLAG_FILTER_DISABLE);
	}

	public boolean isNeedAppendNormalFilter() {
		return needAppendNormalFilter;
	}

	public boolean isVisibility() {
		return existsFlag(EP_FLAG_VISIBILITY);
	}

	@Override
	public void readFromParcel(Parcel src) {
		super.readFromParcel(src);
		// Must read the int in the same position where writeToParcel appends it, right after the
		// superclass fields.
		setLayoutMode(src.readInt());
	}

	@Override
	public void recycle() {
		if (parentGroup != null) {
			// Detaches from the parent before the superclass recycle, since setParentGroup only
			// records the link.
			parentGroup.removeChild(this);
		}
		super.recycle();
	}

	public boolean removeShowQuad2List() {
		// Both removals run regardless of the first result; true only when both the quad list and
		// the time list reported success.
		boolean n = native_removeArrayData(5) >= 0;
		boolean t = native_removeArrayData(6) >= 0;
		return (n && t);
	}

	public void setAPNGMediaFilePath(String mediaFilePath) {
		setMediaSourcePath(1, 0, mediaFilePath);
	}

	public void setAngle(int angle) {
		int aps = 90;
		// Integer division rounds toward zero to a multiple of 90; for example, 135 becomes 90 and
		// -100 becomes -90. The high 32 bits of slot 20 are preserved.
		angle = angle / aps * aps;
		long data = native_getLong(20) & 0xFFFFFFFF00000000L;
		data |= angle & 0xFFFFFFFFL;
		native_setData(20, data);
	}

	public void setAnimationType(AnimationType animationType) {
		setAnimationType(animationType, Interpolation.LINER);
	}

	public void setAnimationType(AnimationType animationType,
			Interpolation interpolation) {
		// Interpolation ordinal in the high 32 bits, animation type ordinal in the low bits, which
		// is the layout the two getters above unpack.
		long data = ((long) interpolation.ordinal()) << 32;
		data |= animationType.ordinal();
		native_setData(13, data);
	}

	/**
	 * Only DARK and GAUSSIAN_BLUR are accepted, and only while the visible-background flag is set;
	 * otherwise nothing is stored and false is returned.
	 */
	public boolean setBackgroundFilterType(int fillterType, float progress) {
		if (existsFlag(EP_FLAG_BACKGROUND_VISIABLE)) {
			if (fillterType == FILTER_TYPE_DARK
					|| fillterType == FILTER_TYPE_GAUSSIAN_BLUR) {
				if (Float.isNaN(progress))
					progress = 0.45f;
				// Strength becomes a truncated percentage in the high 32 bits with the type in the
				// low 32; for example, 0.5 becomes (50 << 32) | FILTER_TYPE_DARK.
				long back_filter = (long) (progress * 100);
				back_filter <<= 32;
				back_filter |= fillterType;
				setExternalProperty(EP_INDEX_BACKGROUND_FILTER_CONFIG,
						back_filter);
				native_setData(4,
						(native_getLong(4) & 0xFFFFFFFF00000000L)
								| getFilterType());
				return true;
			}
		}
		return false;
	}

	public void setBackgroundVisiable(boolean backgroundVisiable) {
		if (backgroundVisiable)
			appendFlag(EP_FLAG_BACKGROUND_VISIABLE);
		else
			removeFlag(EP_FLAG_BACKGROUND_VISIABLE);
	}

	public void setBlendEnabled(boolean blendEnabled) {
		if (blendEnabled)
			appendFlag(EP_FLAG_BLEND_ENABLED);
		else
			removeFlag(EP_FLAG_BLEND_ENABLED);
	}

	public void setBlendOneMode(boolean blendOneMode) {
		if (blendOneMode)
			appendFlag(EP_FLAG_BLEND_ONE_MODE);
		else
			removeFlag(EP_FLAG_BLEND_ONE_MODE);
	}

	public void setClipRectangle(Rect start, Rect end) {
		native_setData(16, start != null ? rectToLong(start) : 0);
		// For any animation type past STATIC, a missing or empty end is replaced by a copy of a
		// non-empty start, so the clip does not animate toward an empty rectangle.
		if (getAnimationType().ordinal() > AnimationType.MO_ANIMATION_TYPE_STATIC
				.ordinal()) {
			if (start != null && !start.isEmpty()
					&& (end == null || end.isEmpty()))
				end = new Rect(start);
		}
		native_setData(17, end != null ? rectToLong(end) : 0);
	}

	public void setFilterDisable(boolean filterDisable) {
		if (filterDisable)
			appendFlag(EP_FLAG_FILTER_DISABLE);
		else
			removeFlag(EP_FLAG_FILTER_DISABLE);
	}

	public void setGrayMediaFilePath(String mediaFilePath, int clipW,
			int clipH, Rect colorRange) {
		setMediaSourcePath(1, 0, mediaFilePath);
		// clipH takes the low 8 bits and clipW bits 8 to 15, so values above 255 are truncated;
		// bit 32 is set as well. For example, clipW 4 and clipH 3 give 0x0403 | (1 << 32).
		long clip = clipH & 0xFF;
		clip |= ((long) clipW << 8) & 0xFF00;
		clip |= 1l << 32;
		setExternalProperty(EP_INDEX_GRAY_COLOR_RANGE, (long) clip);
		// The color range goes to the next index, which is EP_INDEX_GRAY_CLIP.
		setExternalProperty(EP_INDEX_GRAY_COLOR_RANGE + 1,
				rectToLong(colorRange));
	}

	public void setImageFormat(int fmt, byte[] data) {
		appendFlag(EP_FLAG_USE_IMAGE_FORMAT);
		ByteBuffer bb = ByteBuffer.allocate(4);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.rewind();
		// The format id is written as 4 little-endian bytes into slot 0; slot 1 is updated only
		// for non-empty data, so an empty array leaves earlier data there.
		bb.putInt(fmt);
		native_setData(0, bb.array());
		if (data != null && data.length > 0) {
			native_setData(1, data);
		}
	}

	public void setIntrinsicSize(int width, int height) {
		// Sets the unrotated size; getWidth and getHeight swap it according to the angle.
		setWidth(width);
		setHeight(height);
	}

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
		setExternalProperty(EP_INDEX_LAYOUT_MODE, layoutMode);
	}

	public VisualM setNeedAppendNormalFilter(boolean needAppendNormalFilter) {
		this.needAppendNormalFilter = needAppendNormalFilter;
		return this;
	}

	public VisualM setParentGroup(MGroup parentGroup) {
		this.parentGroup = parentGroup;
		// Array slot 2 holds the parent's native handle, or 0 when there is no parent.
		native_setArrayData(2, 0, parentGroup == null ? 0
				: parentGroup.m_lNativeHandle);
		return this;
	}

	public void setShowAngle(int startAngle) {
		setShowAngle(startAngle, new PointF(0.5f, 0.5f));
	}

	public void setShowAngle(int startAngle, int endAngle) {
		setShowAngle(startAngle, endAngle, new PointF(0.5f, 0.5f));
	}

	public void setShowAngle(int startAngle, PointF anchroPoint) {
		setShowAngle(startAngle, startAngle, anchroPoint);
	}

	/**
	 * An anchor inside 0..1 on both axes is stored scaled by 10000; one from 0 to 4999 is stored
	 * as is; anything else falls back to 5000, 5000. The packed anchor goes in the high 32 bits
	 * and both angles in the low 32, so each call replaces all of slot 22.
	 */
	public void setShowAngle(int startAngle, int endAngle, PointF acphorPoint) {
		long ap = 0;
		if (acphorPoint.x >= 0 && acphorPoint.x <= 1.0f
				&& acphorPoint.y >= 0f && acphorPoint.y <= 1.0f) {
			ap = (((long) (acphorPoint.x * 10000) & 0xFFFFl) << 16) | 0xFFFFl
					& (long) (acphorPoint.y * 10000);
			ap <<= 32;
		} else {
			if (acphorPoint.x <= 4999f && acphorPoint.y <= 4999f
					&& acphorPoint.x >= 0 && acphorPoint.y >= 0) {
				ap = (((long) acphorPoint.x & 0xFFFFl) << 16) | 0xFFFFl
						& (long) acphorPoint.y;
			} else {
				ap = 5000;
				ap = (ap << 16) | ((long) ap & 0xFFFFl);
			}
			ap <<= 32;
		}

		// Negative angles get 65535 added so they fit in 16 bits; the getters subtract it again
		// for values above 32767.
		if (startAngle < 0)
			startAngle += 65535;
		ap |= (long) startAngle << 16;
		if (endAngle < 0)
			endAngle += 65535;
		ap |= (long) endAngle;

		native_setData(22, ap);
	}

	public void setShowQuad2(QuadPoints showQuad2) {
		// Clears both lists, then adds one quad with start time -1, so no time entry is written
		// for it.
		removeShowQuad2List();
		addShowQuad2AndTime(showQuad2, -1, 0);
	}

	public void addShowQuad2AndTime(QuadPoints showQuad2, int time) {
		addShowQuad2AndTime(showQuad2, time, 0);
	}

	public void addShowQuad2AndTime(QuadPoints showQuad2, int startTime,
			int endTime) {
		// Four corner values are always appended, zeros when the quad is null, so slot 5 stays a
		// multiple of four entries.
		if (showQuad2 != null) {
			native_setArrayData(5, -1, showQuad2.getTopLeftRange());
			native_setArrayData(5, -1, showQuad2.getTopRightRange());
			native_setArrayData(5, -1, showQuad2.getButtomLeftRange());
			native_setArrayData(5, -1, showQuad2.getButtomRightRange());
		} else {
			native_setArrayData(5, -1, 0l);
			native_setArrayData(5, -1, 0l);
			native_setArrayData(5, -1, 0l);
			native_setArrayData(5, -1, 0l);
		}
		// A time entry is added only for a non-negative start, packed as end in the high 32 bits
		// and start in the low; for example, 1000 to 2000 becomes (2000 << 32) | 1000.
		if (startTime >= 0) {
			long time = endTime;
			time <<= 32;
			time |= (long) startTime;
			native_setArrayData(6, -1, time);
		}
	}

	@Override
	public void setShowRectangle(Rect start, Rect end) {
		super.setShowRectangle(start, end);
	}

	@Deprecated
	public void setShowRectangle(Rect start, Rect end, int anchorX, int anchorY) {
		this.setShowRectangle(start, end);
	}

	@Override
	public void setShowRectangle(RectF start, RectF end) {
		super.setShowRectangle(start, end);
	}

	@Deprecated
	public void setShowRectangle(RectF start, RectF end, int anchorX,
			int anchorY) {
		this.setShowRectangle(start, end);
	}

	public VisualM setVisibility(boolean visibility) {
		if (visibility)
			appendFlag(EP_FLAG_VISIBILITY);
		else
			removeFlag(EP_FLAG_VISIBILITY);
		return this;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Appended after the superclass fields, matching the order in which readFromParcel reads
		// them.
		dest.writeInt(layoutMode);
	}
}
