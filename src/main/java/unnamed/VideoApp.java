/*
 * Application subclass whose onCreate sets up the video core with debug off and a "studio" folder
 * under the app's files directory. It then registers the app's callback with the media scanner.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.io.File;

@SuppressLint("Registered")
public class VideoApp
  extends Application
{
  public File getOrCreateDir(Context context, String name)
  {
    // Returns the folder under the app's files directory, creating it only if it does not exist
    // yet.
    File file = new File(context.getFilesDir(), name);
    if (!file.exists()) {
      file.mkdir();
    }
    return file;
  }
  
  public void initServices()
  {
    VideoCore.setDebug(false);
    VideoCore.init(this, getOrCreateDir(this, "studio").getAbsolutePath(), "_", "_", null);
    MediaScanner.getInstance().setCallback(new AppSdkCallback(this));
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    initServices();
  }
}
