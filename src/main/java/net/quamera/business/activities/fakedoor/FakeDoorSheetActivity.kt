/*
 * Shows a static bottom sheet with an image, a centred heading, a paragraph and a Done button, all
 * taken from app resources. Closing the sheet and pressing Done both go through backPressed. A
 * private preview provider supplies one mocked view model so the screen can render in previews.
 */
package net.quamera.business.activities.fakedoor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlin.sequences.sequenceOf
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.fakedoor.FakeDoorSheetViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.logic.CommonPreviewProvider

class FakeDoorSheetActivity : BaseComposeViewModelActivity<FakeDoorSheetViewModel>() {

	@Composable
	override fun MainContent(
		@PreviewParameter(
			provider = FakeDoorSheetPreviewProvider::class,
		) viewModelSupplier: @Composable () -> FakeDoorSheetViewModel,
	) {
		super.MainContent(viewModelSupplier)
	}

	/**
	 * The view model is never read here, so the content does not change with its state. The
	 * sheet's onDismiss and the Done button share backPressed, so swiping the sheet away and
	 * pressing Done behave the same.
	 */
	@Composable
	override fun MainContent(viewModel: FakeDoorSheetViewModel) {
		Sheet(
			headerParams = SheetHeaderParams(SheetHeaderParams.Type.Empty),
			onDismiss = ::backPressed,
		) {
			Column(
				modifier = Modifier.padding(horizontal = 16.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// This 12dp value sets the top padding of the image and heading and the bottom
				// padding of the button.
				val spacingM = 12.dp

				// With a null contentDescription, accessibility services skip the image.
				Image(
					painter = painterResource(R.drawable.fake_door_image),
					contentDescription = null,
					modifier = Modifier
						.height(185.dp)
						.padding(top = spacingM)
				)

				Text(
					text = stringResource(R.string.fake_door_header),
					modifier = Modifier.padding(top = spacingM),
					color = QuameraTheme.colors.contentPrimary,
					textAlign = TextAlign.Center,
					style = QuameraTheme.typography.headingM,
				)

				Text(
					text = stringResource(R.string.fake_door_paragraph),
					modifier = Modifier.padding(top = 8.dp),
					color = QuameraTheme.colors.contentPrimary,
					textAlign = TextAlign.Center,
					style = QuameraTheme.typography.paragraphM,
				)

				PrimaryButton(
					text = stringResource(R.string.done),
					modifier = Modifier.padding(top = 50.dp, bottom = spacingM),
					onClick = ::backPressed,
				)
			}
		}
	}
}

private class FakeDoorSheetPreviewProvider : BasePreviewProvider<FakeDoorSheetViewModel>() {
	override fun provideValues(
		factory: CommonPreviewProvider<FakeDoorSheetViewModel, Resolvers>.MockedViewModelSupplierFactory,
	) = sequenceOf(
		factory.getMockedViewModelSupplier {
			// The single preview case starts the mocked view model with a default EntryDataObject.
			start(FakeDoorSheetViewModel.EntryDataObject())
		}
	)
}
