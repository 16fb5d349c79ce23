/*
 * Composables for the SeltaRia item screen. SetUiContent wraps content in the theme and a
 * full-size surface. ItemListScreen takes PaymentViewModel from its SeltaRiaItemActivity, collects
 * four flows and shows one of three things: an error text, a spinner, or the item with a buy
 * button that calls back into the activity's showCheckout.
 */
package com.app.tgtg.activities.seltaria.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.R
import itempayment.PaymentViewModel

/** The app's look around a screen's content. */
@Composable
fun SetUiContent(content: @Composable () -> Unit) {
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) { content() }
    }
}

/** The SeltaRia item: its store, name, description, the user's stamps and the buy button. */
@Composable
fun ItemListScreen() {
    // Throws ClassCastException if the screen is hosted by any other context.
    val activity = LocalContext.current as SeltaRiaItemActivity
    // Keyed to the activity, so every recomposition gets the activity's same instance.
    val viewModel = ViewModelProvider(activity)[PaymentViewModel::class.java]
    val noInput by viewModel.noInput.collectAsState()
    val item by viewModel.item.collectAsState()
    val stamps by viewModel.stamps.collectAsState()
    val error by viewModel.error.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // A local copy allows the smart cast to non-null in the else branch, which the delegated
        // property cannot get.
        val current = item
        // Branch order matters. With noInput false, error set and an item loaded, the error text
        // still wins over the details.
        when {
            noInput -> Text(stringResource(R.string.item_load_error))
            error != null -> Text(stringResource(R.string.item_load_error))
            current == null -> CircularProgressIndicator()
            else -> {
                Text(current.store.storeNameAndBranch.orEmpty(), style = MaterialTheme.typography.titleMedium)
                // Falls back from displayName to the information name, then to an empty string.
                Text(current.displayName ?: current.information.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
                current.information.description?.let { Text(it, modifier = Modifier.padding(top = 8.dp)) }
                // A negative count hides the line, while 0 still shows the plural text for 0.
                if (stamps >= 0) {
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument.
                    Text(pluralStringResource(R.plurals.stamps_earned_number, stamps, stamps), modifier = Modifier.padding(top = 8.dp))
                }
                // The enabled state and the label both test itemsAvailable > 0. With 0 items the
                // button is disabled and reads as sold out.
                Button(
                    onClick = { activity.showCheckout(current, current.store.storeNameAndBranch, false) },
                    enabled = current.itemsAvailable > 0,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                ) {
                    Text(stringResource(if (current.itemsAvailable > 0) R.string.item_reserve else R.string.item_sold_out))
                }
            }
        }
    }
}
