package dialogs

// The same class as common.ProgressDialogHandle, under the name some files import.
typealias ProgressDialogHandle = common.ProgressDialogHandle
