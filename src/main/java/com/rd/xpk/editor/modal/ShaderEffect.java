package com.rd.xpk.editor.modal;

import android.renderscript.Matrix4f;

import unnamed.TextureResource;
import unnamed.UniformValue;

/**
 * Each setter returns a ShaderEffect so calls can be chained.
 */
public interface ShaderEffect {

	/**
	 * get attribute value by name
	 * 
	 * @param name
	 * @return attribute value
	 */
	public abstract float[] getAttribute(String name);

	/**
	 * Get effect duration
	 * 
	 * @return duration
	 */
	public abstract float getDuration();

	/**
	 * get uniform value by name
	 * 
	 * @param name
	 * @return value
	 */
	public abstract float[] getFloatArrayUniform(String name);

	public abstract String getFragmentShader();

	/**
	 * Get effect id
	 * 
	 * @return effect id
	 */
	public abstract int getId();

	/**
	 * Reads back a value set through setUniform(String, int).
	 */
	public abstract int getIntegerUniform(String name);

	/**
	 * Reads back a value set through setUniform(String, Matrix4f).
	 */
	public abstract Matrix4f getMat4Uniform(String name);

	/**
	 * Get effect name
	 * 
	 * @return effect name
	 */
	public abstract String getName();

	/**
	 * Get texture names
	 * 
	 * @return texture names
	 */
	public abstract String[] getTextureNames();

	/**
	 * Retrieves the texture resources
	 * 
	 * @return texture array
	 */
	public abstract TextureResource[] getTextureResources();

	/**
	 * Get uniform value by name
	 * 
	 * 
	 * @param name
	 * @return value
	 */
	public abstract UniformValue[] getUniformValues(String name);

	/**
	 * Reports the repeat flag given to setUniform(String, UniformValue[], boolean) for this name.
	 */
	public abstract boolean getUniformValuesRepeat(String name);

	public abstract String getVertexShader();

	/**
	 * Serializes the effect to bytes. The layout is defined by implementations.
	 */
	public abstract byte[] marshall();

	/**
	 * set array name list program attribute
	 * 
	 * @param values
	 * @return shader effect
	 */
	public abstract ShaderEffect setAttribute(String name, float[] values);

	/**
	 * Set shader effect duration time
	 * 
	 * @param timeInUs
	 *            duration
	 * @return shader effect
	 */
	public abstract ShaderEffect setDuration(float timeInUs);

	/**
	 * Vertex and fragment sources are kept as strings and supplied as a pair.
	 */
	public abstract ShaderEffect setFragmentShader(String fragment);

	/**
	 * Sets the name of this shader effect
	 * 
	 * @param effectName
	 */
	public abstract ShaderEffect setName(String effectName);

	/**
	 * Set array name list program texture sampler
	 * 
	 * @param names
	 * @return shader effect
	 */
	public abstract ShaderEffect setTextureNames(String[] names);

	/**
	 * Set array of texture
	 * 
	 * @param resources
	 */
	public abstract ShaderEffect setTextureResources(TextureResource[] resources);

	public abstract ShaderEffect setUniform(String name, int value);

	public abstract ShaderEffect setUniform(String name, Matrix4f value);

	/**
	 * set array name list program parameter
	 * 
	 * @param values
	 * @return shader effect
	 */
	public abstract ShaderEffect setUniform(String array, float[] values);

	/**
	 * set array name list program parameter
	 * 
	 * @param array
	 * @param values
	 * @return shader effect
	 */
	public abstract ShaderEffect setUniform(String array, UniformValue[] values);

	/**
	 * set array name list program parameter, animation will repeat when end
	 * 
	 * @param array
	 * @param values
	 * @param repeat
	 * @return shader effect
	 */
	public abstract ShaderEffect setUniform(String array, UniformValue[] values,
			boolean repeat);

	public abstract ShaderEffect setVertexShader(String vertex);

}
