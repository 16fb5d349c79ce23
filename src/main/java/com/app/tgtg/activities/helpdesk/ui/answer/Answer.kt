/*
 * Shows the title and body of the answer held by the activity-scoped help center view model, in
 * one scrolling column with 16 dp padding. While no answer is set it draws nothing, and each
 * recomposition shows whatever answer the view model holds then.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.activities.helpdesk.ui.common.helpCenterViewModel

/** The answer of the help topic opened in the help center. */
@Composable
fun Answer() {
    val answer = helpCenterViewModel().answer ?: return
    // Scrolling is applied before padding, so the padding moves with the text.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(text = stringResource(answer.titleRes), style = MaterialTheme.typography.titleLarge)
        Text(text = stringResource(answer.bodyRes), style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(top = 12.dp))
    }
}
