package obtetra

import androidx.fragment.app.Fragment

/** Base of the plan setup intro screen. */
abstract class SetupFitnessPlanBaseFragment : Fragment()

/** Base of plan setup step 1. */
abstract class SetupFitnessPlanStepBaseFragment : Fragment()

/** Base of plan setup step 2. */
abstract class BaseSetupFragment : Fragment()

/** Base of plan setup step 3. */
abstract class BaseSetupFitnessPlanFragment : Fragment()

/** Base of plan setup step 4. */
abstract class BaseSetupFitnessPlanStepFragment : Fragment()
