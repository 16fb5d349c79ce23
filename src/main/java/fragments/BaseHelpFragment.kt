package fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.app.tgtg.R
import viewmodels.HelpCenterViewModel

/** A page of the help center: shares the activity's view model and sets the toolbar title. */
abstract class BaseHelpFragment : Fragment() {
    val viewModel: HelpCenterViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.attachNavController(findNavController())
    }

    override fun onDestroyView() {
        viewModel.detachNavController(findNavController())
        super.onDestroyView()
    }

    /** Writes [title] into the help center's toolbar. */
    fun setToolbarTitle(title: String) {
        activity?.findViewById<TextView>(R.id.tvToolbarTitle)?.text = title
    }
}
