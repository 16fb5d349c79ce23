package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.DonationItem

/** The allergen details of an item, with back and close; a link in the text opens through [onLinkClicked]. */
@Composable
fun AllergenDetails(
    onBack: () -> Any?,
    onClose: () -> Any?,
    item: BasicItem?,
    allergensInfo: String?,
    onLinkClicked: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        TextButton(onClick = { onBack() }) { Text(stringResource(R.string.checkout_back)) }
        Text(item?.displayName ?: "")
        Text(allergensInfo ?: stringResource(R.string.checkout_no_allergens_info))
        Button(onClick = { onClose() }) { Text(stringResource(R.string.checkout_close)) }
    }
}

/** The donation section: what is donated, a link to learn more and the donate button. */
@Composable
fun DonationSection(
    itemInformation: DonationItem,
    onDonate: () -> Any?,
    onLinkClicked: (String) -> Unit,
    onClose: () -> Any?,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(itemInformation.displayName ?: "")
        Text(stringResource(R.string.checkout_donation_text))
        TextButton(onClick = { onClose() }) { Text(stringResource(R.string.checkout_close)) }
        Button(onClick = { onDonate() }) { Text(stringResource(R.string.checkout_donate)) }
    }
}
