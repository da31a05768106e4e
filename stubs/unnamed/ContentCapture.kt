// Stand-in for androidx.core's content capture helpers: ContentCaptureCompat (ViewCompat's
// setImportantForContentCapture), ContentCaptureSessions (the View's session) and
// CaptureSessionWrapper (ContentCaptureSessionCompat).
package unnamed

import android.view.View
import android.view.contentcapture.ContentCaptureSession

object ContentCaptureCompat {
    @JvmStatic fun enable(view: View) {
        view.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
    }
}

object ContentCaptureSessions {
    @JvmStatic fun get(view: View): ContentCaptureSession? = view.contentCaptureSession
}

class CaptureSessionWrapper(@JvmField val session: ContentCaptureSession, @JvmField val view: View)
