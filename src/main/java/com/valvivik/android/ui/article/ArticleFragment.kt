/*
 * Shows one piece of content using two sources: the navigation arguments fill the header right
 * away, and the view model's content later sets the body, the category colour, the type icon and
 * which card is shown. For audio content the view model's file becomes the data source of a
 * MediaPlayer that prepares in the background. onStop pauses that player, onStart starts it again
 * while isPlaying is set, and onDestroyView releases it. Five emoji buttons rate the content:
 * scores 1 and 2 open a rating screen, and scores 3 to 5 go to the view model, whose emojiReaction
 * result then shows a dialog.
 */
package com.valvivik.android.ui.article

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.article.ArticleFragmentArgs
import app.article.articleVideoCardCoroutine
import app.article.AudioCardCoroutine
import app.article.AudioErrorListener
import app.article.AudioPreparedListener
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.article.DismissClickListener
import app.article.DismissDialogListener
import app.article.NavigateUpClickListener
import app.article.NoOpClickListener
import app.article.PopBackStackClickListener
import app.binding.PhotoViewerBinding
import logging.Logger
import app.nav.FeedbackError
import app.nav.FeedbackSent
import app.vimeo.VimeoService
import coil.load
import coil.transition.CrossfadeTransition
import com.valvivik.android.R
import com.valvivik.android.data.ContentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ArticleFragment : Fragment() {

  companion object {
    const val DEFAULT_POSITION = 0

    // Disables the rating button that was just chosen and enables the others.
    fun ArticleFragment.updateRatingButtons(excluding: Int) {
      // Ratings run from 1 to 5, so excluding = 3 disables only neutralEmoji, and any value
      // outside that range, such as 0, leaves all five buttons enabled.
      binding.slightlyFrowningEmoji.isEnabled = excluding != 1
      binding.confusedEmoji.isEnabled = excluding != 2
      binding.neutralEmoji.isEnabled = excluding != 3
      binding.slightlySmilingEmoji.isEnabled = excluding != 4
      binding.smileWithHearthsEmoji.isEnabled = excluding != 5
    }

    /**
     * Minutes are not wrapped at 60, so 3,725,000 ms gives 62 minutes and 3725 % 60 = 5 seconds,
     * which is "62:05". padStart only pads to two digits and never cuts a longer value. Any
     * Throwable is logged and turned into "00:00".
     */
    fun formatDuration(milliseconds: Long): String {
      return try {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        val min = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val sec = seconds % 60
        min.toString().padStart(2, '0') + ":" + sec.toString().padStart(2, '0')
      } catch (error: Throwable) {
        Logger.d(error, "Error creating readable duration from $milliseconds")
        "00:00"
      }
    }
  }

  /**
   * Widens the Int to Long and delegates, so both overloads format a value the same way.
   */
  fun formatDuration(milliseconds: Int) = Companion.formatDuration(milliseconds.toLong())

  /**
   * Set in onCreateView. Reading it earlier, including through updateRatingButtons, throws because
   * it is lateinit.
   */
  lateinit var binding: PhotoViewerBinding
  val args: ArticleFragmentArgs by navArgs()

  val viewModel: ArticleViewModel by viewModels()

  var viewState: VimeoService? = null

  @Inject lateinit var vimeoService: VimeoService

  /**
   * Created only for audio content. It is null for every other type and again after onDestroyView.
   */
  var mediaPlayer: MediaPlayer? = null
  /**
   * isPlaying and isPrepared are cleared along with the player in onDestroyView. No code here
   * changes isSeeking or isLoading.
   */
  var isPlaying: Boolean = false
  var isSeeking: Boolean = false
  var isLoading: Boolean = false
  var isPrepared: Boolean = false

  /**
   * Lazy, so resources is first read on use after the fragment is attached. The same Drawable
   * instance is then returned each time.
   */
  val pauseDrawable: Drawable by lazy {
    resources.getDrawable(R.drawable.pod_pause, context?.theme)
  }

  val playDrawable: Drawable by lazy {
    resources.getDrawable(R.drawable.pod_play, context?.theme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    binding = PhotoViewerBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Audio paused by onStop plays on when the fragment is visible again.
    if (isPlaying) mediaPlayer?.start()
  }

  override fun onStop() {
    // Pausing stops audio while the fragment is not visible, and the player is kept so onStart can
    // start it again. isPlaying stays set, so the play button keeps its state.
    if (isPlaying) mediaPlayer?.pause()
    super.onStop()
  }

  override fun onDestroyView() {
    // Releasing frees the player's native resources once the view is gone.
    mediaPlayer?.release()
    // Nulling the player after release keeps onStart and onStop from calling a released
    // MediaPlayer if the fragment gets a new view.
    mediaPlayer = null
    isPlaying = false
    isPrepared = false
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each argument is applied only when it is non-null. Otherwise the layout's own text or image
    // stays.
    args.imageUrl?.let { imageUrl ->
      binding.image.load(imageUrl) {
        // The same loader drawable serves as both the placeholder and the error image, with a 100
        // ms crossfade.
        transition(CrossfadeTransition(100))
        placeholder(R.drawable.weights_loader_2)
        error(R.drawable.weights_loader_2)
      }
    }

    args.title?.let { title ->
      binding.title.text = title
    }

    args.time?.let { time ->
      binding.time.text = time
    }

    args.header?.let { header ->
      binding.headerText.text = header
    }

    binding.typeLabel.text = args.bucketType.text + "."

    // Bound to viewLifecycleOwner, so updates stop at onDestroyView and never reach a binding from
    // an old view.
    viewModel.content.observe(viewLifecycleOwner) { content ->
      binding.body.text = Html.fromHtml(content.content)
      // Color.parseColor throws IllegalArgumentException on a string it can't parse. The same
      // colour string is parsed again for the icon tint.
      binding.typeLabel.setBackgroundColor(Color.parseColor(content.getContentCategoryColor()))
      binding.articleTypeIcon.backgroundTintList = ColorStateList.valueOf(Color.parseColor(content.getContentCategoryColor()))

      @DrawableRes val type: Int = when (content.contentType) {
        ContentType.video -> R.drawable.ic_video
        ContentType.audio -> R.drawable.ic_podcast
        ContentType.recipe -> R.drawable.ic_recipe
        ContentType.infographic -> R.drawable.ic_infographic
        else -> R.drawable.ic_article
      }

      binding.articleTypeIcon.setImageDrawable(resources.getDrawable(type, null))

      // This first pass is partly undone by the when below. For a recipe, for example, displayCard
      // is shown here and then hidden in the recipe branch.
      if (content.contentType == ContentType.recipe) {
        binding.ingredientsCard.visibility = View.VISIBLE
        binding.displayCard.visibility = View.VISIBLE
      } else {
        binding.ingredientsCard.visibility = View.GONE
        binding.displayCard.visibility = View.GONE
      }

      // Each branch sets the visibility of only the cards it names. Any card left unset, such as
      // infographicCard outside the infographic branch, keeps its visibility from the layout.
      when (content.contentType) {
        ContentType.video -> {
          binding.displayCard.visibility = View.GONE
          binding.audioCard.visibility = View.GONE
          binding.ingredientsCard.visibility = View.GONE

          // The card coroutine runs only when a preview id exists. It is launched in
          // lifecycleScope, which belongs to the fragment, not the view.
          content.getVideoPreviewId()?.let { videoPreviewId ->
            lifecycleScope.launch {
              articleVideoCardCoroutine(fragment = this@ArticleFragment, videoUrl = videoPreviewId)
            }
          }
        }
        ContentType.audio -> {
          binding.displayCard.visibility = View.GONE
          binding.videoCard.visibility = View.GONE
          binding.audioCard.visibility = View.VISIBLE
          binding.ingredientsCard.visibility = View.GONE
          binding.headerBackButton.visibility = View.GONE

          binding.audioCard.setBackgroundColor(Color.parseColor(content.getContentCategoryColor()))

          lifecycleScope.launch { this@ArticleFragment.AudioCardCoroutine() }

          content.contentFile.let { url ->

            mediaPlayer = MediaPlayer().apply {
              setAudioAttributes(
                AudioAttributes.Builder()
                  .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                  .setUsage(AudioAttributes.USAGE_MEDIA)
                  .build(),
              )

              // The listeners must be set before prepareAsync so that the prepared or error
              // callback is not missed.
              setOnErrorListener(AudioErrorListener)
              setOnPreparedListener(AudioPreparedListener(this@ArticleFragment))

              // MediaPlayer requires setDataSource before preparing. prepareAsync returns at once,
              // and start is not called here.
              setDataSource(url)
              prepareAsync()
            }
          }
        }
        ContentType.recipe -> {
          binding.displayCard.visibility = View.GONE
          binding.videoCard.visibility = View.GONE
          binding.audioCard.visibility = View.GONE
          binding.ingredientsCard.visibility = View.VISIBLE
          binding.headerBackButton.visibility = View.GONE

          // Inserting at index places the rows first, in ingredient order, ahead of any children
          // that ingredientsList already holds.
          content.ingredients.forEachIndexed { index, ingredient ->
            val inflater = LayoutInflater.from(binding.ingredientsList.context)
            val adapterItem = inflater.inflate(R.layout.recipe_ingredient_adapter_item, binding.ingredientsList, false).apply {
              findViewById<TextView>(R.id.text).text = ingredient
            }
            binding.ingredientsList.addView(adapterItem, index)
          }

          binding.ingredientsContent.text = Html.fromHtml(content.content)

          // Recipes get their own back button, separate from the header one hidden just above.
          binding.ingredientsBackButton.setOnClickListener(PopBackStackClickListener(fragment = this))
        }
        ContentType.infographic -> {
          binding.displayCard.visibility = View.GONE
          binding.videoCard.visibility = View.GONE
          binding.audioCard.visibility = View.GONE
          binding.ingredientsCard.visibility = View.GONE
          binding.infographicCard.visibility = View.VISIBLE

          content.contentFile?.let { url ->

            binding.infographicImage.load(url)

            binding.infographicImage.setOnClickListener(NoOpClickListener)
          }
        }
        else -> {
          binding.displayCard.visibility = View.VISIBLE
          binding.videoCard.visibility = View.GONE
          binding.audioCard.visibility = View.GONE
          binding.ingredientsCard.visibility = View.GONE
          binding.headerBackButton.visibility = View.GONE

          // For plain articles, the display card has its own back button that navigates up.
          binding.displayBackButton.setOnClickListener(NavigateUpClickListener(this))
        }
      }
    }

    // Only FeedbackError and FeedbackSent open a dialog. A null payload, a null result or any
    // other type does nothing.
    viewModel.emojiReaction.observe(viewLifecycleOwner) { payload ->
      val result = payload?.take()
      if (result != null) {
        if (result is FeedbackError) {
          @StringRes val message = R.string.please_try_again_later
          AlertDialog.Builder(requireContext())
            .setTitle(R.string.there_is_something_wrong)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DismissDialogListener)
            .show()
        } else if (result is FeedbackSent) {
          val score = result.value

          // A score of 3 gives "thanks" with the feedback-sent message, and 4 gives "great to
          // hear". Any other score, which from these buttons can only be 5, gives "wonderful to
          // hear". Both 4 and 5 share the appreciation message.
          @StringRes val title: Int = when (score) {
            3 -> R.string.thanks_exclamation
            4 -> R.string.great_to_hear
            else -> R.string.wonderful_to_hear
          }

          @StringRes val message: Int = if (score == 3) {
            R.string.your_feedback_has_been_sent
          } else {
            R.string.we_really_appreciate_your_feedback
          }

          AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, DismissClickListener(score))
            .show()
        }
      }
    }

    // Both back controls pop this destination through the nav controller.
    binding.back.setOnClickListener { findNavController().navigateUp() }
    binding.headerBackButton.setOnClickListener { findNavController().navigateUp() }

    // Disabling the tapped button keeps the same score from being sent twice in a row until
    // another emoji is chosen.
    binding.slightlyFrowningEmoji.setOnClickListener {
      updateRatingButtons(excluding = 1)

      // Scores 1 and 2 skip the view model. The rating screen gets the score and contentId in a
      // Bundle under these exact keys.
      findNavController().navigate(
        R.id.article_to_rating,
        Bundle().apply {
          putInt("score", 1)
          putInt("contentId", args.contentId)
        },
      )
    }

    binding.confusedEmoji.setOnClickListener {
      updateRatingButtons(excluding = 2)

      findNavController().navigate(
        R.id.article_to_rating,
        Bundle().apply {
          putInt("score", 2)
          putInt("contentId", args.contentId)
        },
      )
    }

    binding.neutralEmoji.setOnClickListener {
      updateRatingButtons(excluding = 3)

      // Scores 3 to 5 are sent through the view model, and their outcome returns through
      // emojiReaction above.
      viewModel.onEmojiTapped(3)
    }

    binding.slightlySmilingEmoji.setOnClickListener {
      updateRatingButtons(excluding = 4)

      viewModel.onEmojiTapped(4)
    }

    binding.smileWithHearthsEmoji.setOnClickListener {
      updateRatingButtons(excluding = 5)

      viewModel.onEmojiTapped(5)
    }
  }

  // Emits once right away and then once every second.
  val timerTicker: Flow<Unit> = flow {
    emit(value = Unit)
    // The loop ends only when the collecting coroutine is cancelled, which delay reacts to. The
    // flow is cold, so each collector gets its own ticker starting from the first emit.
    while (true) {
      delay(1000L)
      emit(value = Unit)
    }
  }
}
