/*
 * Declares an empty class with no fields, superclass or request annotation.
 */
package com.bravalio.raincredit.net.xutils.request.credit;

public class OcrUploadParams {
}
