/*
 * Holds a mutable subdomain string and a boost flag.
 */
package net.quamera.business.mvvm.base.data

class SubdomainParams(var subdomain: String, var isForBoost: Boolean)
