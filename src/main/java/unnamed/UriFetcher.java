package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface UriFetcher {
  UriFetcher DEFAULT =
      new DefaultUriFetcherImpl();

  FetchResult fetch(
      Uri uri,
      StreamFormat representation,
      List<StreamFormat> representations,
      FetchOptions options,
      Map<String,List<String>>headers,
      FetchContext context)
      throws IOException;
}
