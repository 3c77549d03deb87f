/*
 * Wraps an upstream DataSource and decrypts the bytes it yields with AES/CBC/PKCS7Padding, using
 * the key and IV given at construction. open builds the cipher, wraps the upstream first in a
 * DataSourceInputStream and then in a CipherInputStream, and opens it. read pulls decrypted bytes
 * from that stream, so it works only after open. close drops the stream and closes the upstream,
 * while getUri and getResponseHeaders pass straight through to the upstream.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Reads an HLS segment encrypted with AES-128 in CBC mode, decrypting it as it is read. */
public class Aes128DataSource implements DataSource {
    public final DataSource upstream;
    public final byte[] encryptionKey;
    public final byte[] encryptionIv;
    public CipherInputStream cipherInputStream;

    public Aes128DataSource(DataSource upstream, byte[] encryptionKey, byte[] encryptionIv) {
        this.upstream = upstream;
        this.encryptionKey = encryptionKey;
        this.encryptionIv = encryptionIv;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    /** Opens the source; the decrypted length is not known, so the result is unset. */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            // A new Cipher is built on every open, so each open decrypts from the start with the
            // same IV. A missing algorithm, or a key or IV of the wrong length, is thrown as an
            // unchecked IllegalStateException rather than an IOException.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptionKey, "AES"),
                    new IvParameterSpec(encryptionIv));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
        cipherInputStream = new CipherInputStream(inputStream, cipher);
        // Opening the DataSourceInputStream opens the upstream with the DataSpec right away, so a
        // failure to connect is thrown from open and not from the first read.
        inputStream.open();
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        Assertions.checkNotNull(cipherInputStream);
        int bytesRead = cipherInputStream.read(buffer, offset, length);
        // CipherInputStream returns a negative count at end of stream, and that is passed on as
        // -1, the DataSource end-of-input result.
        return bytesRead < 0 ? -1 : bytesRead;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // Only an opened source closes its upstream. The field is cleared first, so a second close
        // does nothing.
        if (cipherInputStream != null) {
            cipherInputStream = null;
            upstream.close();
        }
    }
}
