package net.quamera.business.data

enum class ImageCropMode {
    MODE_1_1, // image will be cut to square form (1:1)
    MODE_3_2, // image will be cut to rect form (3:2)
    MODE_CARD,
    MODE_CIRCLE,
    MODE_NO_CROPPING, // image will not be cut
}
