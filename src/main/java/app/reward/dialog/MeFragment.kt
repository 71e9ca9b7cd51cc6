/*
 * Shows the user's profile screen. When the view is created, it wires click handlers for cash
 * withdrawal, ticket withdrawal, settings and feedback, and loads the avatar and nickname.
 * Balances load separately on each ensureLoaded call. Both loads run in the view lifecycle scope,
 * so they stop with the view, and they find views through requireView, which needs the view to
 * still exist when results arrive.
 */
package app.reward.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.calrenor.pig.treasure.money.R
import com.calrenor.pig.treasure.money.me.SettingsActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class MeFragment : VisibilityAwareFragment() {
    /**
     * A stateless object, so one listener instance is shared by every view it is set on.
     */
    private object CashWithdrawClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            AppFacade.route("/cashwithdrawweb").navigate()
        }
    }
    private object CashTicketClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Same route as CashWithdrawClickListener but also passes isBean=true.
            AppFacade.route("/cashwithdrawweb").withBoolean("isBean", true).navigate()
        }
    }

    private fun loadAllBalance() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val list = AccountApi.getAllBalance()
                Timber.d("balance info = $list")
                // If the list has no coin pair, the text shows "0" instead of a formatted amount;
                // the same fallback applies to withdraw_bean below.
                requireView().findViewById<TextView>(R.id.text_cash_amount).text = list.find { it.first == "coin" }?.second?.let {
                    CashFormatter.formatCash(it, CashFormatStyle.Default)
                } ?: "0"
                val bean = list.find { it.first == "withdraw_bean" }?.second?.let {
                    CashFormatter.formatWithdrawTicket(it)
                } ?: "0"
                requireView().findViewById<TextView>(R.id.text_ticket_amount).text = bean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loadAccountInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val info = AccountApi.getAccountBasicInfo()
                // A null info leaves the avatar and nickname as the layout defines them.
                if (info != null) {
                    Timber.d("user info = $info")
                    ImageViewKt.loadCircle(requireView().findViewById<ImageView>(R.id.img_avatar), info.headImg, com.pig.step.health.gold.R.drawable.ee)
                    // The nickname is the fixed prefix followed by the user id, e.g. userId 42
                    // gives 游客42.
                    requireView().findViewById<TextView>(R.id.text_nick).text = "游客${info.userId}"
                }
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.pig.step.health.gold.R.layout.b_, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_cash).setOnClickListener(CashWithdrawClickListener)
        view.findViewById<View>(R.id.btn_cash_ticket).setOnClickListener(CashTicketClickListener)
        view.findViewById<ConstraintLayout>(R.id.settings_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
            }

        })
        //反馈按钮
        view.findViewById<ConstraintLayout>(R.id.feedback_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                FeedbackLauncher.launch(requireContext())
            }
        })
        // Account info loads once per view creation, unlike balances, which reload on every
        // ensureLoaded.
        loadAccountInfo()
    }

    /**
     * Balances reload on every call made through VisibilityAwareFragment.
     */
    override fun ensureLoaded() {
        super.ensureLoaded()

        loadAllBalance()
    }
}
