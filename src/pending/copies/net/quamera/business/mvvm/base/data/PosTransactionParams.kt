/*
 * Mutable pair of a transaction string and a flag marking it for a boost.
 */
package net.quamera.business.mvvm.base.data

class PosTransactionParams(var transac: String, var isForBoost: Boolean)
