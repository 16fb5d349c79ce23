package contracts

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the notification permission (API 33+) and answers whether notifications are allowed.
 * Below API 33 there is nothing to ask, so it answers at once from the system settings. [kind]
 * tells the contracts apart.
 */
class ResultContract(val kind: Int) : ActivityResultContract<Unit, Boolean>() {
    private val permission = Manifest.permission.POST_NOTIFICATIONS

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(permission))

    override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Boolean>? =
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> SynchronousResult(NotificationManagerCompat.from(context).areNotificationsEnabled())
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> SynchronousResult(true)
            else -> null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val results = intent?.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
        return results?.firstOrNull() == PackageManager.PERMISSION_GRANTED
    }
}
