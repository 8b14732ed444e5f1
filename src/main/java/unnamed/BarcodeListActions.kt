package unnamed

/**
 * The camera actions of the barcode list and its dialogs, handed to the view model's processAction.
 */
object ClearAllAction : CameraAction
object CloseCountEditAction : CameraAction
class DeleteItemAction(val uuid: String) : CameraAction
class ManualEditAction(val uuid: String) : CameraAction
class ManualEditConfirmAction(val uuid: String, val count: Int) : CameraAction
class EditCounterAction(val uuid: String) : CameraAction
class SetCounterAction(val uuid: String, val count: Int) : CameraAction
class ResetItemAction(val uuid: String) : CameraAction
object ResetAllAction : CameraAction
object CloseDialogAction : CameraAction
object DismissDialogAction : CameraAction
