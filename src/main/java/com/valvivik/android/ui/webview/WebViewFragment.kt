/*
 * Reads its arguments once in onViewCreated and sets up the toolbar from them. It then gives the
 * web view a client that toggles the progress bar, and loads the url if one is given. The binding
 * is lateinit and only set in onCreateView, so nothing may touch it before then.
 */
package com.valvivik.android.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.WebViewBinding
import com.valvivik.android.R

/**
 * The web page destination (terms, FAQ, about, web articles). Arguments: "url", "title", "closeIcon"
 * (a close icon instead of the back arrow) and "showToolbar" (default true).
 */
class WebViewFragment : Fragment() {

    private lateinit var binding: WebViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.baby2body_web_view_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as an empty bundle: the toolbar is shown with no title and the
        // back arrow, and no page loads.
        val args = arguments ?: Bundle()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = if (args.getBoolean("showToolbar", true)) View.VISIBLE else View.GONE
        toolbar.title = args.getString("title")
        // closeIcon defaults to false, so the back arrow is used unless it is set.
        toolbar.setNavigationIcon(if (args.getBoolean("closeIcon")) R.drawable.ic_close_white else R.drawable.ic_baseline_arrow_back)
        // Both icons do the same thing: go up.
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Links stay inside this view; the spinner shows while a page loads.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // JavaScript is turned on before the load, so it is already on for the first page.
        binding.webView.settings.javaScriptEnabled = true
        // With no url the view stays blank and the spinner never shows.
        args.getString("url")?.let { binding.webView.loadUrl(it) }
    }
}
