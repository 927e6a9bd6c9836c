package net.quamera.business.mvvm.pos.noshowprotection

/** Truncates a max pay-by-app amount to whole units */
private object MaxPayByAppAmountConverter : (Double) -> Int {
    /**
     * Truncates toward zero, so 12.9 becomes 12 and -1.5 becomes -1.
     */
    override fun invoke(value: Double): Int = value.toInt()
}
