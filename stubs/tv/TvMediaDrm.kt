// Stand-in for the TV set's Widevine DRM. Robolectric's MediaDrm has no native part (its natives give nothing back), so no
// session opens; the TV's opens sessions and makes a key request of the init data it is given, for the licence server the
// player asks. It holds no keys and decrypts nothing (robolectric.properties names it).
package tvremote

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

@Implements(MediaDrm::class)
class TvMediaDrm {
    private var sessions = 0

    @Implementation
    protected fun openSessionNative(securityLevel: Int): ByteArray = "session ${++sessions}".toByteArray()

    @Implementation
    protected fun getKeyRequestNative(scope: ByteArray, init: ByteArray?, mimeType: String?, keyType: Int, optionalParameters: HashMap<String, String>?): MediaDrm.KeyRequest =
        ReflectionHelpers.callConstructor(MediaDrm.KeyRequest::class.java).also {
            ReflectionHelpers.setField(it, "mData", init ?: ByteArray(0))
            ReflectionHelpers.setField(it, "mDefaultUrl", "")
            ReflectionHelpers.setField(it, "mRequestType", MediaDrm.KeyRequest.REQUEST_TYPE_INITIAL)
        }
}
