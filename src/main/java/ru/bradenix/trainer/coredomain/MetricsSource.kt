/*
 * Lists UI origins for metrics, each with a fixed name string; data objects print their object
 * name, such as DaysWidget, not widget_days.
 */
package ru.bradenix.trainer.coredomain

sealed class MetricsSource(val name: String) {
    data object DaysWidget : MetricsSource(name = "widget_days")
    data object TasksWidget : MetricsSource(name = "widget_tasks")
    data object StatsButton : MetricsSource(name = "button_statistics")
    data object NavigationBar : MetricsSource(name = "tabbar")
    data object TaskTrain : MetricsSource(name = "task_train")
}
