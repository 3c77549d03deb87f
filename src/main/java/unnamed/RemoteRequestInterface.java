package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteRequestInterface extends IInterface {
    void dispatchRequest(String str, Bundle bundle, RemoteCallback callback);
}
