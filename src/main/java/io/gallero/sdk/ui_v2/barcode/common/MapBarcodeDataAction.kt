/*
 * Resolves display data for one barcode and publishes it to the view model. If the cache has no
 * entry for this id, the mapper runs on the item's V2 form under a timeout, and a timeout or a
 * mapper failure yields an error state. Either outcome is emitted as UpdateFormattedData on
 * barcodeActions. It is followed by onBarcodeDataLoaded or onBarcodeDataError. Afterwards the id's
 * entry in barcodeMappingJobs is removed and cancelled in every case.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

internal class MapBarcodeDataAction(
    private val item: BarcodeItem,
    private val viewModel: BaseBarcodeViewModel,
    private val formattedData: BarcodeFormattedData,
    private val mapper: BarcodeItemMapper,
    private val barcodeId: String,
) {

    suspend operator fun invoke() {
        // Previously mapped data for this id is reused; otherwise the mapper gets up to mappingTimeout (5000 ms).
        try {
            (
                viewModel.barcodeMappedData[barcodeId]
                    ?: withTimeoutOrNull(BaseBarcodeViewModel.mappingTimeout) {
                        // A timeout makes this null, which falls through to error() and so lands
                        // in the Throwable catch below.
                        loadData(mapper, item.toV2(1))
                    }
                    ?: error("Mapping timeout")
                )
                .run {
                    // Only title, subtitle and barcodeImage come from the mapped data; every other
                    // field of formattedData is kept, and both status flags are cleared.
                    formattedData.copy(
                        title = title,
                        subtitle = subtitle,
                        barcodeImage = barcodeImage,
                        isLoading = false,
                        isError = false,
                    )
                }
                .also {
                    viewModel.barcodeActions.emit(
                        BarcodeAction.UpdateFormattedData(
                            barcodeId,
                            it,
                        ),
                    )
                }
            viewModel.onBarcodeDataLoaded(barcodeId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled job is never logged or reported as a
            // mapping error.
            throw e
        } catch (e: Throwable) {
            LoggerProvider.getLogger().e(
                "BarcodeViewModel",
                "Mapping error for barcode item: $item :${e.message}",
            )
            // The error state keeps the earlier formatted fields and only changes the loading and
            // error flags.
            viewModel.barcodeActions.emit(
                BarcodeAction.UpdateFormattedData(
                    barcodeId,
                    formattedData.copy(
                        isLoading = false,
                        isError = true,
                    ),
                ),
            )
            viewModel.onBarcodeDataError(barcodeId)
        } finally {
            // Drop this barcode's mapping job from the registry, then cancel it
            val job = viewModel.barcodeMappingJobs.value[barcodeId]
            viewModel.barcodeMappingJobs.update { it - barcodeId }
            job?.cancel()
        }
    }
}
