/*
 * Implements the image pipeline's QualityInfo as a small mutable value. getQuality returns
 * maxSize, isOfGoodEnoughQuality returns prioritizeTimeOverSize and isOfFullQuality returns
 * isDefault. DEFAULT uses Integer.MAX_VALUE with both flags true. Equality and hashing both use
 * all three fields.
 */
package unnamed;

import com.facebook.imagepipeline.image.QualityInfo;

public class BufferConfig implements QualityInfo {

    public static final QualityInfo DEFAULT = create(Integer.MAX_VALUE, true, true);

    public int maxSize;
    public boolean prioritizeTimeOverSize;
    public boolean isDefault;

    public BufferConfig(int maxSize, boolean prioritizeTimeOverSize, boolean isDefault) {
        this.maxSize = maxSize;
        this.prioritizeTimeOverSize = prioritizeTimeOverSize;
        this.isDefault = isDefault;
    }

    public static QualityInfo create(int maxSize, boolean prioritizeTimeOverSize, boolean isDefault) {
        return new BufferConfig(maxSize, prioritizeTimeOverSize, isDefault);
    }

    @Override
    public boolean isOfFullQuality() {
        return isDefault;
    }

    @Override
    public boolean isOfGoodEnoughQuality() {
        return prioritizeTimeOverSize;
    }

    @Override
    public int getQuality() {
        return maxSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BufferConfig)) {
            return false;
        }

        BufferConfig bc = (BufferConfig) obj;
        return this.maxSize == bc.maxSize &&
                this.prioritizeTimeOverSize == bc.prioritizeTimeOverSize &&
                this.isDefault == bc.isDefault;
    }

    @Override
    public int hashCode() {
        // Starts from maxSize and XORs in a separate bit for each flag. For example, maxSize 5
        // with only prioritizeTimeOverSize true gives 5 ^ 0x00400000 = 0x00400005. Equal objects
        // always get equal hashes.
        int hash = maxSize;
        hash = hash ^ (prioritizeTimeOverSize ? 0x00400000 : 0);
        hash = hash ^ (isDefault ? 0x00800000 : 0);
        return hash;
    }

}
