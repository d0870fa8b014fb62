// Stand-in for the OAID library's last-resort provider (renamed app.step.StepCallback), which
// app.pay.MiscUtils.getIdProvider falls back to when no vendor provider is supported; see
// oaid.NoServiceIdProvider.
package app.step

import oaid.NoServiceIdProvider

class StepCallback : NoServiceIdProvider()
