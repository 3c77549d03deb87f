package unnamed;

/**
 * The tone adjustments of a template clip: brightness, contrast, saturation, sharpen, white balance,
 * vignette and tint.
 */
public class ToneSettings {
    float brightness = 0f, contrast = 1f, saturation = 1f, sharpen = 0f, white = 0f, vignette = 0f;
    int tint;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setWhite(float white) {
        this.white = white;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    public void setTint(int tint) {
        this.tint = tint;
    }
}
