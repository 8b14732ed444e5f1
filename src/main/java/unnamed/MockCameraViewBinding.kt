package unnamed

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The views of the layout gallero_mock_camera_view.
 */
class MockCameraViewBinding(val errorHint: AppCompatTextView, val imageView: ImageView)
