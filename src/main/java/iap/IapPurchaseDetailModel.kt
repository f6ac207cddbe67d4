package iap

import iap.model.IapPurchaseModel

/**
 * The product details of an in-app purchase, as InAppPurchaseApi.getProductDetails answers them.
 */
typealias IapPurchaseDetailModel = IapPurchaseModel
