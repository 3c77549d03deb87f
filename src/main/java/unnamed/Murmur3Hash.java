package unnamed;

import androidx.annotation.NonNull;

/**
 * 32-bit Murmur3 hash over a range of bytes.
 */
public class Murmur3Hash {

    /**
     * Hashes {@code length} bytes of {@code data} starting at {@code startIdx}.
     *
     * @param data  the bytes to hash.
     * @param seed  a seed for the Murmur3Hash algorithm
     * @return the 32-bit hash value.
     */
    public static int hash(@NonNull byte[] data, int startIdx, int length, int seed) {
        final int c1 = 0xcc9e2d51;
        final int c2 = 0x1b873593;
        final int r1 = 15;
        final int r2 = 13;
        final int m = 5;
        final int n = 0xe6546b64;
        int hash = seed;

        // Reads whole 4-byte blocks little-endian. length & ~3 rounds down, so 10 gives 8.
        // startIdx + length must not exceed data.length.
        for (int i = startIdx; i < startIdx + (length & ~3); i += 4) {
            // The top byte needs no mask, because shifting by 24 drops its sign extension.
            int k = (data[i] & 0xff) | (data[i + 1] & 0xff) << 8 | (data[i + 2] & 0xff) << 16 | data[i + 3] << 24;
            k *= c1;
            k = k << r1 | k >>> 32 - r1;
            k *= c2;

            hash ^= k;
            hash = hash << r2 | hash >>> 32 - r2;
            hash = hash * m + n;
        }

        int remainder = length & 3;

        if (remainder != 0) {
            int k = 0;

            // The cases fall through on purpose, so 3 tail bytes go through all three lines.
            switch (remainder) {
                case 3:
                    k |= (data[startIdx + (length & ~3) + 2] & 0xff) << 16;
                case 2:
                    k |= (data[startIdx + (length & ~3) + 1] & 0xff) << 8;
                case 1:
                    k |= data[startIdx + (length & ~3)] & 0xff;
                    k *= c1;
                    k = k << r1 | k >>> 32 - r1;
                    k *= c2;

                    hash ^= k;
            }
        }

        // Mixing in the length separates inputs that differ only by trailing zero bytes.
        hash ^= length;
        hash ^= hash >>> 16;
        hash *= 0x85ebca6b;
        hash ^= hash >>> 13;
        hash *= 0xc2b2ae35;
        hash ^= hash >>> 16;
        return hash;
    }
}
