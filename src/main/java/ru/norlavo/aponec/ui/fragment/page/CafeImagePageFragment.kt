/*
 * Shows one cafe image in a data-bound page. newInstance stores the cafe id and image path in the
 * arguments. onCreate copies them back from params into the fields, and afterCreate passes the
 * path to the binding.
 */
package ru.norlavo.aponec.ui.fragment.page

import android.os.Bundle

import ru.norlavo.aponec.R
import ru.norlavo.aponec.databinding.FragmentImagePageBinding
import ru.norlavo.aponec.ui.fragment.BaseFragment

class CafeImagePageFragment : BaseFragment<FragmentImagePageBinding>() {

    var cafeId: Long = 0
    var currentImagePath = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_page
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(params) {
            currentImagePath = getString(IMAGE_PATH)
            // Without a CAFE_ID entry getLong yields 0, which matches the field's initial value.
            cafeId = getLong(CAFE_ID)
        }
    }

    override fun afterCreate() {
        binding.imagePath = currentImagePath
    }

    companion object {

        const val IMAGE_PATH = "image_path"
        const val CAFE_ID = "cafe_id"

        @JvmStatic
        fun newInstance(id: Long, imagePath: String): CafeImagePageFragment {
            return CafeImagePageFragment().apply {
                arguments = Bundle().apply {
                    putLong(CAFE_ID, id)
                    putString(IMAGE_PATH, imagePath)
                }
            }
        }
    }

}
