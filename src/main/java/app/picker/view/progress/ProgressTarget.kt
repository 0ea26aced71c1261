package app.picker.view.progress

/** A view that shows progress out of a maximum. */
interface ProgressTarget {
    var progress: Int
    var max: Int
}
