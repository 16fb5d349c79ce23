/*
 * Holds the Compose pieces the help center screens share. helpCenterViewModel fetches the view
 * model from the activity in LocalContext, so every screen sees the same instance, and that
 * context must be a FragmentActivity or the cast throws. HelpTopics asks that view model for the
 * answers of its current help target, shows their titles through HelpEntries and hands the tapped
 * answer to openAnswer.
 */
package com.app.tgtg.activities.helpdesk.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import viewmodels.HelpCenterViewModel

/** The help center's view model, as the activity holds it. */
@Composable
fun helpCenterViewModel(): HelpCenterViewModel =
    ViewModelProvider(LocalContext.current as FragmentActivity)[HelpCenterViewModel::class.java]

/** A list of tappable help entries. */
@Composable
fun HelpEntries(titles: List<String>, onClick: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // Each row reports its own position in titles, so callers must keep their data in the same
        // order as the titles.
        titles.forEachIndexed { index, title ->
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.fillMaxWidth().clickable { onClick(index) }.padding(16.dp),
            )
            HorizontalDivider()
        }
    }
}

/** The topics of the help center's current section; a tap opens the topic's answer. */
@Composable
fun HelpTopics(header: String? = null) {
    val viewModel = helpCenterViewModel()
    val answers = viewModel.answers(viewModel.helpTarget())
    Column(Modifier.fillMaxWidth()) {
        if (header != null) {
            Text(text = header, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
        }
        // Titles are mapped from the same answers list, so a tap on the third row opens
        // answers[2].
        HelpEntries(answers.map { stringResource(it.titleRes) }) { viewModel.openAnswer(answers[it]) }
    }
}
