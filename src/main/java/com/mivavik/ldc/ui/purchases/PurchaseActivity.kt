/*
 * Sells the app's three subscription plans (P1, P2, P3) and records a completed purchase on the
 * user's Firebase node. Plan boxes and prices come from the presenter; tapping a box asks the
 * presenter for that plan, and its reply highlights the box and sets selectedPlan. The subscribe
 * button pays through Razorpay Checkout, whose success callback runs setupAfterPurchase. Google
 * Play billing through BillingProcessor is also wired in: it fills prices from Play listings, and
 * its purchase callback maps product ids to the same plans. Both payment paths end in
 * setupAfterPurchase, which writes the plan window, passes it to the presenter and leaves for the
 * home screen.
 */
package com.mivavik.ldc.ui.purchases

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.mivavik.ldc.R
import com.mivavik.ldc.data.DataManager
import com.mivavik.ldc.data.db.model.Payment
import com.mivavik.ldc.ui.base.BaseActivity
import com.mivavik.questionManage.utils.Constants
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import com.instacart.library.truetime.TrueTime
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject

/**
 * Acts as its own click listener, billing handler, presenter view and Razorpay result listener, so
 * all callbacks land on this one instance.
 */
class PurchaseActivity : BaseActivity(), View.OnClickListener, BillingProcessor.IBillingHandler, PurchaseView, PaymentResultListener {
    /**
     * Created in initBillingClient and released in onDestroy; it is recreated whenever a purchase
     * finds it uninitialised.
     */
    private var bp: BillingProcessor? = null
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var mPresenter: PurchasePresenter



    private lateinit var ivClose: ImageView
    /**
     * Set to true by setupAfterPurchase before the Firebase write starts.
     */
    internal var isPurchasedNow: Boolean = false
    /**
     * Maps each Play product id to its plan, for example nclex_6month_690 to P2; any other id is
     * ignored, and nothing is recorded.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        if (productId == "nclex_3month_290") {
            showMessage("Product purchased for three months")
            setupAfterPurchase("P1")
        } else if (productId == "nclex_6month_690") {
            showMessage("Product purchased for six months")
            setupAfterPurchase("P2")
        } else if (productId == "nclex_12month_1599") {
            showMessage("Product purchased for one year")
            setupAfterPurchase("P3")
        }
    }

    /**
     * Records a purchase for the given plan: it sets the local purchased flag, then writes
     * appPlan, purchasedDate and purchaseDateEnd (both epoch milliseconds) under users/<current
     * uuid>.
     */
    fun setupAfterPurchase(plan: String) {
        dataManager.setInAppSubsPurchased(true)
        isPurchasedNow = true
        val map: HashMap<String, Any> = HashMap()
        map.put( "appPlan", plan)
        // TrueTime is used instead of the device clock, so the stored start time does not follow
        // the phone's clock setting.
        val currentTime = TrueTime.now()
        map.put("purchasedDate",  currentTime.getTime());
        val calendarINstac = Calendar.getInstance()
        calendarINstac.setTime(currentTime);


        // The end date is the start plus 3, 6 or 12 months; Calendar clamps the day, so a start of
        // 31 January plus 3 months ends on 30 April. An unknown plan leaves the end equal to the
        // start.
        if (plan == "P1") {
            //Add month
            calendarINstac.add(Calendar.MONTH, 3);
        }else if (plan == "P2") {
            //Add month
            calendarINstac.add(Calendar.MONTH, 6);
        } else if (plan == "P3") {
            //Add year
            calendarINstac.add(Calendar.MONTH, 12);
        }
        val purchaseDateDate = calendarINstac.getTime()
        map.put("purchaseDateEnd", purchaseDateDate.getTime());
        val mFirebaseInstance = FirebaseDatabase.getInstance()
        val mFirebaseDatabase = mFirebaseInstance.getReference().child("users")
        // updateChildren merges only these three keys into the user node, so other fields under
        // that user stay as they are.
        mFirebaseDatabase.child(dataManager.currentUserUuid).updateChildren(map).addOnCompleteListener(object : OnCompleteListener<Void> {
            override fun onComplete(task: Task<Void>) {
                if (task.isComplete()) {
                    // Only after the write finishes are the values handed to the presenter, the
                    // screen closed and the home screen launched in a new task.
                    mPresenter.setValues(map)
                    finish()
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        })
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        showMessage("Billinf face error: " + error?.message)
    }

    /**
     * Only the close icon is routed here; the plan boxes and the button have their own listeners.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivClose -> {
                finish()
            }
        }
    }

    /**
     * Injection must run before mPresenter.onAttach and before any dataManager read below, because
     * both fields are lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_purchase)
        activityComponent.inject(this)
        mPresenter.onAttach(this)

        ivClose = findViewById(R.id.ivClose)
        initBillingClient()
        ivClose.setOnClickListener(this)
            // Each box only asks for its plan's details; the choice is applied when
            // planDetailReceived runs.
            findViewById<LinearLayout>(R.id.monthPurchase).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    onPurchase()
                }
            })
            findViewById<LinearLayout>(R.id.threeMonthPurchase).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    onThreeMonthPurchase();
                }

            })
            findViewById<LinearLayout>(R.id.yearlyPurchase).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    onPurchaseYearly()
                }
            })

            // When the stored purchased flag is already set, the plan boxes are hidden and the
            // heading says the app is purchased.
            if (dataManager.currentUserAppPlan != null && !dataManager.isInAppSubsPurchased) {
                dataManager.currentUserAppPlan.equals("P1") || dataManager.currentUserAppPlan.equals("P2") || dataManager.currentUserAppPlan.equals("P3")
            } else if (dataManager.isInAppSubsPurchased) {
                findViewById<LinearLayout>(R.id.packs).visibility = View.GONE
                findViewById<TextView>(R.id.congrtsTV).setText("App is Already Purchased")
            }

            // Preselects the box for selectedPlan, which starts as P1, and then requests all three
            // plans so each price label gets filled.
            selectBox(selectedPlan)
            mPresenter.getPlanDetails("P1", false)
            mPresenter.getPlanDetails("P2", false)
            mPresenter.getPlanDetails("P3", false)
            findViewById<Button>(R.id.beginSubscriptionButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Amounts are whole rupees as strings, with 99 as the default for an
                    // unrecognised plan; startPayment appends two zeros, so P2's 249 is sent as
                    // 24900.
                    var amount = "99";
                    if(selectedPlan.equals("P1")){
                        amount = "99";
                    }else if(selectedPlan.equals("P2")){
                        amount = "249";
                    }else if(selectedPlan.equals("P3")){
                        amount = "599";
                    }

                    startPayment(dataManager.getCurrentUserEmail(), dataManager.getPhoneNumber(),
                    amount, selectedPlan, dataManager.getCurrentUserFullName() ?: "")
                }

            })

        // The non-cancelable loading dialog is built last in onCreate; onPaymentError dismisses
        // it, so it has to exist before any payment result arrives.
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(R.layout.layout_loading_dialog)
        dialog = dialogBuilder.create()
    }

    /**
     * Changed only in planDetailReceived, so a tap takes effect on pricing and payment only after
     * the presenter replies.
     */
    var selectedPlan: String = "P1";
    /**
     * Asks the presenter for one plan; the reply comes back through planDetailReceived.
     */
    private fun selectBox(purchasePlanSelected: String) {
        mPresenter.getPlanDetails(purchasePlanSelected)
    }

    /**
     * Writes the price of one plan into its label without changing the selection; unknown plan ids
     * are ignored.
     */
    override fun onPlanDetailReceived(payment: Payment) {
        when (payment.getPlanId()) {
            "P1" -> {
                findViewById<TextView>(R.id.monthPlanTV).setText(payment.amountInRs)
            }
            "P2" -> {
                findViewById<TextView>(R.id.threemonthPlanTV).setText(payment.amountInRs)
            }
            "P3" -> {
                findViewById<TextView>(R.id.twelvemonthPlanTV).setText(payment.amountInRs)
            }
        }
    }

    /**
     * Required by BaseActivity; all setup is done in onCreate.
     */
    override protected fun setUp() {

    }

    /**
     * Shows the plan description as HTML, paints the chosen box green and the other two white,
     * updates its price and makes it selectedPlan. Any exception, such as a missing view or
     * description, is printed and leaves the screen unchanged from that point.
     */
    override fun planDetailReceived(purchasePlan: Payment) {

        try {
            findViewById<TextView>(R.id.descriptionTV).setText(Html.fromHtml(purchasePlan.description))


            if (purchasePlan.planId.equals("P1")) {
                findViewById<LinearLayout>(R.id.monthPurchase).setBackgroundResource(R.drawable.purchaseview_selector_green)
                findViewById<LinearLayout>(R.id.threeMonthPurchase).setBackgroundResource(R.drawable.purhcaseview_selector_white)
                findViewById<LinearLayout>(R.id.twelveMonthLayout).setBackgroundResource(R.drawable.purhcaseview_selector_white)
                findViewById<TextView>(R.id.monthPlanTV).setText(purchasePlan.amountInRs)
                selectedPlan = "P1";
            } else if (purchasePlan.planId.equals("P2")) {
                findViewById<LinearLayout>(R.id.monthPurchase).setBackgroundResource(R.drawable.purhcaseview_selector_white)
                findViewById<LinearLayout>(R.id.threeMonthPurchase).setBackgroundResource(R.drawable.purchaseview_selector_green)
                findViewById<LinearLayout>(R.id.twelveMonthLayout).setBackgroundResource(R.drawable.purhcaseview_selector_white)
                findViewById<TextView>(R.id.threemonthPlanTV).setText(purchasePlan.amountInRs)
                selectedPlan = "P2";
            } else if (purchasePlan.planId.equals("P3")) {
                findViewById<LinearLayout>(R.id.monthPurchase).setBackgroundResource(R.drawable.purhcaseview_selector_white)
                findViewById<LinearLayout>(R.id.threeMonthPurchase).setBackgroundResource(R.drawable.purhcaseview_selector_white)
                findViewById<LinearLayout>(R.id.twelveMonthLayout).setBackgroundResource(R.drawable.purchaseview_selector_green)
                findViewById<TextView>(R.id.twelvemonthPlanTV).setText(purchasePlan.amountInRs)
                selectedPlan = "P3";
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onPurchase() {
        selectBox("P1")

    }

    private fun initBillingClient() {

        bp = BillingProcessor(this, "YOUR_PLAY_LICENSE_KEY", this)
        bp?.initialize()



    }

    private fun onThreeMonthPurchase() {
        selectBox("P2")

    }

    /**
     * Starts a Play Store purchase for the product matching selectedPlan. If the billing processor
     * is not ready yet, it shows a message and starts a new initialisation instead of buying.
     */
    fun t(){
        if (selectedPlan.equals("P1")) {
            if (bp?.isInitialized!!) {
                bp?.purchase(this, "nclex_3month_290")
            } else {
                Toast.makeText(this, "Service not available", Toast.LENGTH_SHORT).show()
                initBillingClient()
            }
        } else if (selectedPlan.equals("P2")) {
            if (bp?.isInitialized!!) {
                bp?.purchase(this, "nclex_6month_690")
            } else {
                showMessage("Service not available")
                initBillingClient()
            }
        } else if (selectedPlan.equals("P3")) {
            if (bp?.isInitialized!!) {
                bp?.purchase(this, "nclex_12month_1599")
            } else {
                showMessage("Service not available")
                initBillingClient()
            }
        }
    }

    private fun onPurchaseYearly() {
        selectBox("P3")

    }

    /**
     * Once Play billing is ready, each price label is overwritten with that product's Play listing
     * price. A product with no listing keeps its current text, so the last callback to write a
     * label decides what the user sees.
     */
    override fun onBillingInitialized() {
        val purchaseListingDetails: SkuDetails? = bp!!.getPurchaseListingDetails("nclex_3month_290")
        if (purchaseListingDetails != null) {
            findViewById<TextView>(R.id.monthPlanTV).setText(purchaseListingDetails.priceText + "")
        }
        val PURCHASE_LICENSES: SkuDetails? = bp!!.getPurchaseListingDetails("nclex_6month_690")
        if (PURCHASE_LICENSES != null) {
            findViewById<TextView>(R.id.threemonthPlanTV).setText(PURCHASE_LICENSES.priceText + "")
        }
        val PURCHASE_LICENSE: SkuDetails? = bp!!.getPurchaseListingDetails("nclex_12month_1599")
        if (PURCHASE_LICENSE != null) {
            findViewById<TextView>(R.id.twelvemonthPlanTV).setText(PURCHASE_LICENSE.priceText + "")
        }
    }


    override fun onPurchaseHistoryRestored() {
    }

    /**
     * The billing processor gets the result first; the base class sees it only when the processor
     * reports that it did not handle it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!bp!!.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Releases the billing processor before the activity is torn down.
     */
    override fun onDestroy() {
        if (bp != null) {
            bp?.release()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Builds the explicit intent that callers use to open this screen.
         */
        fun getStartingIntent(context: Context): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            return intent
        }
    }

    private fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private lateinit var dialog: AlertDialog
    /**
     * Opens Razorpay Checkout in INR with the plan name as description and the user's email and
     * phone prefilled. The amount is in paise, hence the two appended zeros. Errors while building
     * the options or opening checkout are shown as a short toast.
     */
    fun startPayment(email: String, phone: String, amount: String, name: String, purpose: String) {
        val activity: Activity = this;
        val co = Checkout()
        co.setImage(R.drawable.app_icon)
        try {
            val options = JSONObject()
            options.put("name", "NCLEX RN VICTORY")
            options.put("description", Constants.getPlanName(selectedPlan) + " Plan")
            options.put("currency", "INR")
            options.put("amount", amount + "00")
            val prefill = JSONObject()
            prefill.put("email", email)
            prefill.put("contact", phone)
            options.put("prefill", prefill)
            co.open(activity, options)
        } catch (e: Exception) {
            Toast.makeText(activity, "Error in payment: " + e.message, Toast.LENGTH_SHORT)
                .show()
            e.printStackTrace()
        }

    }

    /**
     * Only TLS_ERROR is logged; for every code the message is shown and the loading dialog
     * dismissed.
     */
    override fun onPaymentError(p0: Int, p1: String?) {
        when (p0) {
            Checkout.NETWORK_ERROR -> {

            }
            Checkout.INVALID_OPTIONS -> {

            }
            Checkout.PAYMENT_CANCELED -> {

            }
            Checkout.TLS_ERROR -> {
                Log.d(
                    "TAG",
                    "Initiate payment failed"
                )
            }
        }

        showToast(p1!!)
        dialog.dismiss()

    }

    /**
     * Razorpay passes the payment id in p0. The plan recorded is whatever selectedPlan holds when
     * this callback runs.
     */
    override fun onPaymentSuccess(p0: String?) {
        Log.d(
            "TAG",
            "Payment complete"
        )

        showToast("Payment complete. Order ID: " + p0);
        setupAfterPurchase(selectedPlan)



    }

    /**
     * Returns a lower-case two-letter country code, for example IN becomes in. The SIM's country
     * comes first; the network's country is used only on non-CDMA phones. If neither gives two
     * letters or any call throws, the result is null.
     */
    fun getUserCountry(context: Context): String? {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length == 2) { // SIM country code is available
                return simCountry.toLowerCase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) { // device is not CDMA
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }
}
