package app.camera

import androidx.camera.core.impl.k3_2
import androidx.camera.core.impl.v0_2
import pipeline.PipelineStep
import streams.StreamSpecResolver
import usecases.UseCaseProvider

/**
 * Holds four dependencies: either the camera repository, use case factory, use case config
 * factory and stream specs calculator, or two channels and two pipeline steps.
 */
class CameraDependencies {
    /**
     * The fields are Any? because each constructor stores different types. Readers must know which
     * constructor built the instance.
     */
    val cameraRepository: Any?
    val useCaseFactory: Any?
    val useCaseConfigFactory: Any?
    val streamSpecsCalculator: Any?

    constructor(
        cameraRepository: v0_2,
        useCaseFactory: UseCaseProvider?,
        useCaseConfigFactory: k3_2,
        streamSpecsCalculator: StreamSpecResolver
    ) {
        this.cameraRepository = cameraRepository
        this.useCaseFactory = useCaseFactory
        this.useCaseConfigFactory = useCaseConfigFactory
        this.streamSpecsCalculator = streamSpecsCalculator
    }

    constructor(
        receiveChannel: kotlinx.coroutines.channels.d_2?,
        firstStep: PipelineStep?,
        secondStep: PipelineStep?,
        sendChannel: kotlinx.coroutines.channels.f_2?
    ) {
        // In this form the camera-named fields hold the receive channel, the two steps and the
        // send channel, in that order.
        this.cameraRepository = receiveChannel
        this.useCaseFactory = firstStep
        this.useCaseConfigFactory = secondStep
        this.streamSpecsCalculator = sendChannel
    }
}
