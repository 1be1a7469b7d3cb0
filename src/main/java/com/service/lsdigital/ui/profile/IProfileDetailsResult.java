/*
 * Implemented by screens that call ServiceCall.getUserDetails, which casts its context to this
 * interface.
 */
package com.service.lsdigital.ui.profile;

import com.service.lsdigital.ui.profile.model.ProfileDetailsResponse;

public interface IProfileDetailsResult {
    void Result(ProfileDetailsResponse mProfileDetailsResponse);
}
