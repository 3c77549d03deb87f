package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A bundle modifier that adds the permissions list to a bundle.
 */
public final class PermissionsBundler implements BundleModifier {

	public final ArrayList permissions;

	public PermissionsBundler(ArrayList permissions) {
		this.permissions = permissions;
	}

	@Override
	public final void modify(Object bundle) {
		((Bundle) bundle)
				.putStringArrayList("android_permissions", permissions);
	}
}
