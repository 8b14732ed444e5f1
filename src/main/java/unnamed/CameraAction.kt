package unnamed

/**
 * An action of a camera screen, handed to its view model's processAction.
 */
interface CameraAction
