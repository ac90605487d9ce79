package androidx.navigation

/** The merged navigation helper the compiled handlers call: n() navigates to a route with no options. */
object t_2 {
    @JvmStatic fun n(controller: NavController, route: String) = controller.navigate(route)
}
