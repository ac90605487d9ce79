/*
 * Holds the exception for a holder whose item type differs from its adapter's.
 */
package com.mimeza.fromm.common.ui.adapter

class AutoBindViewHolder {

    class HolderItemTypeNotMatchedException : Exception("AutoBindViewHolder item type is not matched Adapter's item type")
}
