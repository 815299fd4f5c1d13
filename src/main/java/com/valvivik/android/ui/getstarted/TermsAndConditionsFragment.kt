/*
 * Shows the consents web page inside the navigation graph, with a back icon that navigates up to
 * the previous destination.
 */
package com.valvivik.android.ui.getstarted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.valvivik.android.R
import app.binding.WebPageBaseBinding
import androidx.navigation.fragment.NavHostFragment

class TermsAndConditionsFragment : Fragment() {

    private lateinit var binding: WebPageBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = WebPageBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backIcon.setOnClickListener {
            NavHostFragment.findNavController(this@TermsAndConditionsFragment).navigateUp()
        }
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl("https://www.fitness-app.example/mobile-consents/")
    }

}
