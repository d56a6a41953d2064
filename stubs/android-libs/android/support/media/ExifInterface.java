// Stand-in for com.android.support:exifinterface 28.0.0 (not served): Picasso reads the orientation tag
// through the (String) constructor; the platform ExifInterface does the parsing.
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
